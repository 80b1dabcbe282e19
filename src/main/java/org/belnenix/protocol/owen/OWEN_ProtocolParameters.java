/*
 * Holds the address mode, address and request flag that FrameFactory reads to build request
 * frames, plus input and output stream fields.
 */
package org.belnenix.protocol.owen;

import java.io.InputStream;
import java.io.OutputStream;

public class OWEN_ProtocolParameters{
	
	private boolean shortAddress = true;
	private boolean requestBit = true;
	private int address = 0;
	private InputStream in;
	private OutputStream out;
	
	public int getAddress() {
		return address;
	}
	/**
	 * The limit follows the current mode, 255 for short and 2047 for long, so set the mode first;
	 * switching to short afterwards keeps a larger address without checking it.
	 */
	public void setAddress(int address) {
		if (address < 0 || (isShortAddress() && address > 255) || !isShortAddress() && address > 2047)
			throw new IndexOutOfBoundsException("Invalid address no");
		this.address = address;
	}
	public boolean isShortAddress() {
		return shortAddress;
	}
	public void setShortAddress(boolean shortAddress) {
		this.shortAddress = shortAddress;
	}
	public boolean isRequestBit() {
		return requestBit;
	}
	public void setRequestBit(boolean requestBit) {
		this.requestBit = requestBit;
	}
	
}
