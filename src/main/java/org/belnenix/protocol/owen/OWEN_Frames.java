package org.belnenix.protocol.owen;

/**
 * Prebuilt frames; characters between '#' and CR encode tetrades as in Frame.
 */
public class OWEN_Frames {
	
	//                                                                                  #  G  H  H  G  Q  H  L  O  P  P  K  P  \r 
	public final static byte [] GET_COUNTER_VALUE  = new byte [] {35,71,72,72,71,81,72,76,79,80,80,75,80,13};
	
}
