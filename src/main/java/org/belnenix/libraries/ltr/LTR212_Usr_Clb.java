/*
 * Mirrors the user calibration block for JNA as three inline arrays, two of int and one of byte,
 * with MAX_212_CH entries each and laid out in that order. LTR212APILibrary reads it through
 * ByReference and writes it through ByValue.
 */
package org.belnenix.libraries.ltr;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Structure;

/**
 * Calibration block with MAX_212_CH entries per array.
 */
public class LTR212_Usr_Clb extends Structure

{
	// structure fields
	public int[] Offset = new int[LTR212APIConstants.MAX_212_CH];
	public int[] Scale = new int[LTR212APIConstants.MAX_212_CH];
	/**
	 * A Java byte is signed, so stored values above 127 read back negative.
	 */
	public byte[] DAC_Value = new byte[LTR212APIConstants.MAX_212_CH];
	
	// constructor
	public LTR212_Usr_Clb()
	{
		super();
	}
	
	// field order
	@Override
	protected List<String> getFieldOrder()
	{
		return Arrays.asList(new String[] {"Offset", "Scale", "DAC_Value"});
	}
	
	// constructor
	public LTR212_Usr_Clb(int[] Offset, int[] Scale, byte[] DAC_Value)
	{
		super();
		// Each array must have exactly MAX_212_CH entries because JNA sizes the structure from the
		// array lengths. A different length throws IllegalArgumentException.
		if ((Offset.length != this.Offset.length)) throw new IllegalArgumentException("Wrong array size !");
		this.Offset = Offset;
		if ((Scale.length != this.Scale.length)) throw new IllegalArgumentException("Wrong array size !");
		this.Scale = Scale;
		if ((DAC_Value.length != this.DAC_Value.length)) throw new IllegalArgumentException("Wrong array size !");
		this.DAC_Value = DAC_Value;
	}
	
	// by reference
	public static class ByReference extends LTR212_Usr_Clb implements Structure.ByReference {}
	
	// by value
	public static class ByValue extends LTR212_Usr_Clb implements Structure.ByValue{}
}
