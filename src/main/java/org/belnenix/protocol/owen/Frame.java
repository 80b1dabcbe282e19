/*
 * Encodes bytes as an OWEN ASCII frame: '#' comes first and '\r' last, and each byte in between
 * becomes two characters from G to V, high tetrade first, so 0x5A becomes "LQ" and n bytes give
 * 2n+2 characters. getOWENArray returns the array that the constructor builds once.
 */
package org.belnenix.protocol.owen;

public class Frame {

	private Byte[] owenArray = null;

	public Frame(Byte[] input){
		owenArray = ToOWENByteArray(input);
	}

        public Byte[] getOWENArray(){
            return owenArray;
        }

	private Byte[] ToOWENByteArray (Byte[] input){
            Byte[] outputByteArray = new Byte[(input.length)*2 + 2];
                outputByteArray[0] = (byte) 35;
                outputByteArray[outputByteArray.length-1] = (byte) 13;
		int j = 1;
		for (int i = 0; i < input.length; ++i){
			byte b = input[i];
			b &= 0xf0;
			// The masking is needed because >>> promotes a negative byte to a sign-extended int.
			// 0xA5 masks to -96, and a plain shift would give 0xFA; clearing the sign bit first
			// yields 2, and or-ing in 8 restores 0xA.
			if (b < 0) {
				// keep the sign bit as the top bit of the high tetrade
				b &= 0x7f;
				b >>>= 4;
				b |= 8;
			} else {
				b >>>= 4;
			}
			outputByteArray[j] = ConvertTetradeToOWEN(b);
			b = input[i];
			b &= 0xf;
			outputByteArray[j+1] = ConvertTetradeToOWEN(b);
			++j; ++j;
		}
		
		return outputByteArray;
	}
	
	private Byte ConvertTetradeToOWEN ( byte tetrade ){
		Byte owenByte = 0;
		switch ( tetrade ) {
		case 0x0: { owenByte = (byte) 71; break; }
		case 0x1: { owenByte = (byte) 72; break; }
		case 0x2: { owenByte = (byte) 73; break; }
		case 0x3: { owenByte = (byte) 74; break; }
		case 0x4: { owenByte = (byte) 75; break; }
		case 0x5: { owenByte = (byte) 76; break; }
		case 0x6: { owenByte = (byte) 77; break; }
		case 0x7: { owenByte = (byte) 78; break; }
		case 0x8: { owenByte = (byte) 79; break; }
		case 0x9: { owenByte = (byte) 80; break; }
		case 0xA: { owenByte = (byte) 81; break; }
		case 0xB: { owenByte = (byte) 82; break; }
		case 0xC: { owenByte = (byte) 83; break; }
		case 0xD: { owenByte = (byte) 84; break; }
		case 0xE: { owenByte = (byte) 85; break; }
		case 0xF: { owenByte = (byte) 86; break; }
		}
		return owenByte;
	}
}
