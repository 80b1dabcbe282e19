package org.belnenix.device.ltr;

import org.belnenix.libraries.ltr.LTRAPIConstants;
import org.belnenix.libraries.ltr.LTRError;

/**
 * Turns negative library status codes into LTRError: -1 to -11 by name, the module libraries'
 * codes by number.
 */
public class LTRExceptionGenerator implements LTRAPIConstants {
	public static void throwLTRError(int exceptionNo) {
		// Zero and positive values return normally without throwing.
		switch (exceptionNo) {
		case -1:
			throw new LTRError("Uncnown error");
		case -2:
			throw new LTRError("Paremeters error");
		case -3:
			throw new LTRError("Memory allocation error");
		case -4:
			throw new LTRError("Open channel error");
		case -5:
			throw new LTRError("Socket open error");
		case -6:
			throw new LTRError("Close channel error");
		case -7:
			throw new LTRError("Send error");
		case -8:
			throw new LTRError("Receive error");
		case -9:
			throw new LTRError("LTRCrate controller execute action Error");
		case -10:
			throw new LTRError("Module was in use");
		case -11:
			throw new LTRError("Only with CC_CONTROL");
		default:
			if (exceptionNo < 0)
				throw new LTRError("Error " + exceptionNo);
		}
	}
}
