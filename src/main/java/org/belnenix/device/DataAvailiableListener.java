/*
 * Callback that a device runs after each block of data it reads.
 */
package org.belnenix.device;

public interface DataAvailiableListener {
	public void dataAviliable(DataEvent dataEvent);
}
