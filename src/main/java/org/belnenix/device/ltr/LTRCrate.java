/*
 * Contract for a crate: its module ids, serial number and LTR link structure.
 */
package org.belnenix.device.ltr;

import java.util.LinkedList;

import org.belnenix.libraries.ltr.LTR;

public interface LTRCrate {
	public LinkedList<Short> getModules();

	public String getSNOfCrate();

	public LTR.ByReference getLTR();
}
