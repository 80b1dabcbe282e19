/*
 * Turns a parameter name into OWEN character codes for the name hash built in
 * FrameFactory.getFrame. parse upper-cases the text, maps each character through charForHash and
 * folds a following dot into the previous code. For example, "A.1" gives A as 20, plus 1 for the
 * dot makes 21, then 1 as 2, so the result is [21, 2].
 */
package org.belnenix.protocol.owen;

import java.nio.charset.UnmappableCharacterException;
import java.util.ArrayList;

public class CommandParser {
	
	public Byte[] parse (String command) {

		command = command.toUpperCase();
		ArrayList<Byte> arrayForHash = new ArrayList<Byte>();
		for (int i = 0; i < command.length(); ++i){
			try{
				arrayForHash.add(charForHash((byte) command.codePointAt(i)));
				// a following dot adds 1 to this character's code
				if (i != command.length()-1 && (byte) command.codePointAt(i+1) == 0x2E){
					arrayForHash.set(arrayForHash.size()-1,(byte) (arrayForHash.get(arrayForHash.size()-1) + 1));
					++i;
				}
			} catch (UnmappableCharacterException e) {
				// characters without an OWEN code are skipped, and so is a dot after one
			}
		}
		
	return arrayForHash.toArray(new Byte[arrayForHash.size()]);
	}
	
	/**
	 * Digits map to 0 to 9, letters A to Z to 10 to 35, '-' to 36, '_' to 37, '/' to 38 and space
	 * to 39; any other character throws UnmappableCharacterException.
	 */
	private Byte charForHash (byte character) throws UnmappableCharacterException{
		Byte resultChar = 0;
		switch (character){
			case 0x20:{ resultChar = (byte) 39; break; }
			case 0x2D:{ resultChar = (byte) 36; break; }
			case 0x2F:{ resultChar = (byte) 38; break; }
			case 0x5F:{ resultChar = (byte) 37; break; }
			case 0x30:
			case 0x31:
			case 0x32:
			case 0x33:
			case 0x34:
			case 0x35:
			case 0x36:
			case 0x37:
			case 0x38:
			case 0x39:{ resultChar = (byte) (character-48); break; }
			case 0x41:
			case 0x42:
			case 0x43:
			case 0x44:
			case 0x45:
			case 0x46:
			case 0x47:
			case 0x48:
			case 0x49:
			case 0x4A:
			case 0x4B:
			case 0x4C:
			case 0x4D:
			case 0x4E:
			case 0x4F:
			case 0x50:
			case 0x51:
			case 0x52:
			case 0x53:
			case 0x54:
			case 0x55:
			case 0x56:
			case 0x57:
			case 0x58:
			case 0x59:
			case 0x5A:{ resultChar = (byte) (character-65 + 10); break; }
			
			default:{
				throw new UnmappableCharacterException(0);
			}
		}
		
		// Doubling leaves the low bit clear so that parse can set it for a dot; Z gives 35, which
		// is stored as 70.
		resultChar = (byte)(resultChar * 2);
		return resultChar;
	}
}
