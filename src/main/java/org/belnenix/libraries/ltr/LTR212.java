/*
 * Mirrors the LTR212 module handle as a JNA structure; getFieldOrder fixes the native layout. An
 * LTR descriptor, the logical-channel table, a filter_struct and an INFO_LTR212 are all embedded
 * inline. LTR212APILibrary functions take it through ByReference, so JNA writes these fields to
 * native memory before each call and reads them back after it.
 */
package org.belnenix.libraries.ltr;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Structure;

public class LTR212  extends Structure 
{
	// structure fields
	public int size;
	/**
	 * A Structure field that is not a ByReference type is embedded by value, so the whole LTR
	 * layout, including its pointer member, sits inside this structure.
	 */
	public LTR Channel;
	public int AcqMode;
	public int UseClb = 0;
	public int UseFabricClb = 1;
	public int LChQnt = 0;
	/**
	 * Inline array of MAX_212_CH ints; its length sets the structure size, so a replacement array
	 * must keep that length.
	 */
	public int[] LChTbl = new int[LTR212APIConstants.MAX_212_CH];
	public int REF = 0;
	public int AC = 0;
	public double Fs;
	public filter_struct filter;
	public INFO_LTR212 ModuleInfo;
	public short CRC_PM;
	public short CRC_Flash_Eval;
	public short CRC_Flash_Read;


	public static class filter_struct extends Structure {

		public int IIR;
		public int FIR;
		public int Decimation;
		public int TAP;
		/**
		 * String members map to native char pointers, not to inline character arrays.
		 */
		public String IIR_Name;
		public String FIR_Name;

	    // field order
		@Override
		protected List<String> getFieldOrder() {
			return Arrays.asList(new String[] { 
					"IIR", 
					"FIR", 
					"Decimation", 
					"TAP", 
					"IIR_Name", 
					"FIR_Name"
			});
		}

	    // constructor
		public filter_struct() {
			super();
		}


	    // constructor
		public filter_struct(int IIR, int FIR, int Decimation, int TAP, String IIR_Name, String FIR_Name) {
			super();
			this.IIR = IIR;
			this.FIR = FIR;
			this.Decimation = Decimation;
			this.TAP = TAP;
			if (this.IIR_Name != null && (IIR_Name.length() != this.IIR_Name.length())) throw new IllegalArgumentException("Wrong array size !");
			this.IIR_Name = IIR_Name;
			if (this.FIR_Name != null && (FIR_Name.length() != this.FIR_Name.length())) throw new IllegalArgumentException("Wrong array size !");
			this.FIR_Name = FIR_Name;
		}


	    // by reference
		public static class ByReference extends filter_struct implements Structure.ByReference {

		}


	    // by value
		public static class ByValue extends filter_struct implements Structure.ByValue {

		}

	};



	// constructor
	public LTR212()
	{
		super();
	}

	// field order
	@Override
	protected List<String> getFieldOrder()
	{
		return Arrays.asList(new String[] {
				"size", 
				"Channel", 
				"AcqMode", 
				"UseClb", 
				"UseFabricClb", 
				"LChQnt", 
				"LChTbl", 
				"REF", 
				"AC", 
				"Fs", 
				"filter", 
				"ModuleInfo", 
				"CRC_PM", 
				"CRC_Flash_Eval", 
				"CRC_Flash_Read"
				});
	}


	// by reference
	public static class ByReference extends LTR212 implements Structure.ByReference {}


	// by value
	public static class ByValue extends LTR212 implements Structure.ByValue {}

}
