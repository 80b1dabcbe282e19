package org.belnenix.libraries.ltr;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Structure;

/**
 * JNA mirror of the module info structure. The names and order returned by getFieldOrder fix the
 * native memory layout.
 */
public class INFO_LTR212 extends Structure
{
	// structure fields
	public String Name;
	public String Serial;
	public String BiosVersion;
	public String BiosDate;


	// constructor
	public INFO_LTR212()
	{
		super();
	}
	

	// field order
	@Override
	protected List<String> getFieldOrder()
	{
		// Must list every field in native order. Renaming a field means updating this string too.
		return Arrays.asList(new String[] {"Name", "Serial", "BiosVersion", "BiosDate"});
	}


	// constructor
	public INFO_LTR212(String Name, String Serial, String BiosVersion, String BiosDate)
	{
		super();
		if (this.Name != null && (Name.length() != this.Name.length())) throw new IllegalArgumentException("Wrong array size !");
		this.Name = Name;
		if (this.Serial != null && (Serial.length() != this.Serial.length())) throw new IllegalArgumentException("Wrong array size !");
		this.Serial = Serial;
		if (this.BiosVersion != null && (BiosVersion.length() != this.BiosVersion.length())) throw new IllegalArgumentException("Wrong array size !");
		this.BiosVersion = BiosVersion;
		if (this.BiosDate != null && (BiosDate.length() != this.BiosDate.length())) throw new IllegalArgumentException("Wrong array size !");
		this.BiosDate = BiosDate;
	}


	// by reference
	public static class ByReference extends INFO_LTR212 implements Structure.ByReference {}


	// by value
	public static class ByValue extends INFO_LTR212 implements Structure.ByValue{}

}
