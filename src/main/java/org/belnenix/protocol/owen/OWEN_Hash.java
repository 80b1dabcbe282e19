/*
 * Computes the 16-bit OWEN name hash as a CRC with polynomial 0x8F57 and start value defaultCRC,
 * which is 0 by default. It feeds in the top seven bits of each byte, most significant first, and
 * returns two bytes. FrameFactory.getFrame shifts each seven-bit code left by one so that it fills
 * those bits.
 */
package org.belnenix.protocol.owen;

import java.io.ByteArrayOutputStream;

import org.belnenix.protocol.CRC;

public class OWEN_Hash implements CRC<byte []> {

	short polynom = (short)(0x8F57);
	char defaultCRC = 0;

	@Override
	public byte[] doHash(byte[] arrayToHash) {
		if (arrayToHash == null){
			throw new NullPointerException("OWEN frame must not be null");
		}
		char CRC = defaultCRC;
		for (int i = 0; i < arrayToHash.length; ++i){
				byte workingByte = arrayToHash[i];
				// Each of the seven steps compares the byte's top bit with the CRC's top bit; on a
				// mismatch the doubled CRC is XORed with the polynomial. Bit 0 of each byte is
				// never read.
				for (int j = 0; j < 7; ++j){
					char forWorkingByte = (char) (workingByte);
					forWorkingByte &= 0x80;
					forWorkingByte >>= 0x7;
					char forCRC = CRC;
					forCRC &= 0x8000;
					forCRC >>= 0xF;
					
					if ( forWorkingByte != forCRC ){
						CRC &= 0x7FFF;
						CRC *= 2;
						CRC ^= polynom;
						// workingByte as unsigned byte!
						workingByte &= 0x7F;
						workingByte *= 2;
					}else {
						CRC &= 0x7FFF;
						CRC *= 2;
						// workingByte as unsigned byte!
						workingByte &= 0x7F;
						workingByte *= 2;
					}
				}
			}
		
		ByteArrayOutputStream myByteArrayOutputStream = new ByteArrayOutputStream();
		// Both bytes of the 16-bit hash, high byte first.
		myByteArrayOutputStream.write(CRC >> 8);
		myByteArrayOutputStream.write(CRC);
		return myByteArrayOutputStream.toByteArray();
	}

	/**
	 * Both setters unbox a Short: any other type throws ClassCastException, and null throws
	 * NullPointerException.
	 */
	@Override
	public void setPolynom(Object polynom) {
		this.polynom = (short) polynom;
	}

	@Override
	public void setDefaultCRC(Object defaultCRC) {
		this.defaultCRC = (char) ((short) defaultCRC);
	}
}
