/*
 * Decodes an OWEN ASCII frame back into bytes, the reverse of Frame. The first and last characters
 * are skipped without being checked, and each following pair of characters becomes one byte, so an
 * input of 2n+2 characters yields n bytes and '#', 'L', 'Q', '\r' gives 0x5A.
 */
package org.belnenix.protocol.owen;

import org.belnenix.protocol.InvalidCheckSummException;

public class FrameParser {

	public static Byte[] Parse(byte[] input) throws InvalidCheckSummException {
		// <=owen frame=>
		Byte outputArray[] = new Byte[(input.length-2)/2];

		// owenByte is reused for every pair; both of its slots are overwritten before each
		// conversion.
		Byte owenByte[] = new Byte[2];
		int j = 0;
		for (int i = 1; i < input.length-1; i+=2){
			owenByte[0] = input[i];
			owenByte[1] = input[i+1];
			outputArray[j] = ToByteFromOWENByte(owenByte);
			++j;
		}
		return outputArray;
	}

	/**
	 * Characters 71 to 86 ('G' to 'V') stand for values 0 to 15. The first character sets the high
	 * value, and the second shifts it left four bits and ORs in its own value, with a byte cast
	 * keeping eight bits: 'Q' then 'L' gives 0xA, then 0xA0 as -96, and OR 5 gives 0xA5. A
	 * character outside that range matches no case and leaves the value as it was: 0 if it comes
	 * first, or the high value unshifted if it comes second.
	 */
	private static Byte ToByteFromOWENByte (Byte [] input){
		Byte normalByte = 0;
		for (int i = 0; i < input.length; ++i){
			switch (input[i]){
				case 71: {
					if (i == 0){
						normalByte = (byte) 0; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 0);break;
					}
				}
				case 72: {
					if (i == 0){
						normalByte = (byte) 1; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 1);break;
					}
				}
				case 73: {
					if (i == 0){
						normalByte = (byte) 2; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 2);break;
					}
				}
				case 74: {
					if (i == 0){
						normalByte = (byte) 3; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 3);break;
					}
				}
				case 75: {
					if (i == 0){
						normalByte = (byte) 4; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 4);break;
					}
				}
				case 76: {
					if (i == 0){
						normalByte = (byte) 5; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 5);break;
					}
				}
				case 77: {
					if (i == 0){
						normalByte = (byte) 6; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 6);break;
					}
				}
				case 78: {
					if (i == 0){
						normalByte = (byte) 7; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 7);break;
					}
				}
				case 79: {
					if (i == 0){
						normalByte = (byte) 8; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 8);break;
					}
				}
				case 80: {
					if (i == 0){
						normalByte = (byte) 9; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 9);break;
					}
				}
				case 81: {
					if (i == 0){
						normalByte = (byte) 10; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 10);break;
					}
				}
				case 82: {
					if (i == 0){
						normalByte = (byte) 11; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 11);break;
					}
				}
				case 83: {
					if (i == 0){
						normalByte = (byte) 12; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 12);break;
					}
				}
				case 84: {
					if (i == 0){
						normalByte = (byte) 13; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 13);break;
					}
				}
				case 85: {
					if (i == 0){
						normalByte = (byte) 14; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 14);break;
					}
				}
				case 86: {
					if (i == 0){
						normalByte = (byte) 15; break;
					}else {
						normalByte = (byte) ((byte) (normalByte << 4) | 15);break;
					}
				}
			}
		}
		return normalByte;
	}
}
