/*
 * Mirrors the crate channel descriptor as a JNA structure whose native layout is the field order
 * returned by getFieldOrder. The LTRAPI calls take it through ByReference, so native code works on
 * these fields in place.
 */
package org.belnenix.libraries.ltr;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public class LTR extends Structure {

	public int saddr;
	public short sport;
	/**
	 * Held inline as exactly SERIAL_NUMBER_SIZE bytes. The constructor rejects any other length.
	 */
	public byte[] csn = new byte[LTRAPIConstants.SERIAL_NUMBER_SIZE];
	public short cc = 0;
	public int flags;
	public int tmark;
	/**
	 * This member is a native pointer, so the structure's total size depends on the platform's
	 * pointer width.
	 */
	public Pointer internal;

	public LTR(){
	}

	@Override
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { 
				"saddr", 
				"sport", 
				"csn", 
				"cc", 
				"flags", 
				"tmark", 
				"internal"
		});
	}

	/**
	 * csn must be exactly SERIAL_NUMBER_SIZE bytes because JNA lays the array out inline and sizes
	 * the structure from it; any other length throws IllegalArgumentException.
	 */
	public LTR(int saddr, short sport, byte[] csn, short cc, int flags, int tmark, Pointer internal) {
		super();
		this.saddr = saddr;
		this.sport = sport;
		if ((csn.length != this.csn.length)) throw new IllegalArgumentException("Wrong array size !");
		this.csn = csn;
		this.cc = cc;
		this.flags = flags;
		this.tmark = tmark;
		this.internal = internal;
	}
	public static class ByReference extends LTR implements Structure.ByReference {

	}

	public static class ByValue extends LTR implements Structure.ByValue {

	}
}
