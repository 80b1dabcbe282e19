package org.belnenix.libraries.ltr;

import java.util.Arrays;
import java.util.List;

import com.sun.jna.Structure;

/**
 * JNA mirror of a filter description. koeff always holds MAXTAPS shorts. taps is a
 * Java byte, so stored counts above 127 read back negative.
 */
public class ltr212filter extends Structure
{
    // structure fields
    public double fs;
    public byte decimation;
    public byte taps;
    public short[] koeff = new short[LTR212APIConstants.MAXTAPS];
    
    
    // constructor
    public ltr212filter()
    {
        super();
    }
    
    // field order
    @Override
    protected List<String> getFieldOrder()
    {
        return Arrays.asList(new String[] {"fs", "decimation", "taps", "koeff"});
    }
    
    
    // constructor
    public ltr212filter(double fs, byte decimation, byte taps, short[] koeff)
    {
        super();
        this.fs = fs;
        this.decimation = decimation;
        this.taps = taps;
        if ((koeff.length != this.koeff.length)) throw new IllegalArgumentException("Wrong array size !");
        this.koeff = koeff;
    }
    
    
    // by reference
    public static class ByReference extends ltr212filter implements Structure.ByReference {}
    
    
    // by value
    public static class ByValue extends ltr212filter implements Structure.ByValue{}
    
}
