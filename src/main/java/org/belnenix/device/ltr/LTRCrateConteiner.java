/*
 * Contract for a source of crates that can be rescanned on demand.
 */
package org.belnenix.device.ltr;

import java.util.LinkedList;

public interface LTRCrateConteiner {
	public void updateContent();

	public LinkedList<LTRCrate> getCrates();
}
