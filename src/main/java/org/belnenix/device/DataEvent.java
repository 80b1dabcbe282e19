/*
 * Event carrying only its source, the device that read a block.
 */
package org.belnenix.device;

import java.util.EventObject;

public class DataEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public DataEvent(Object source) {
		super(source);
	}
}
