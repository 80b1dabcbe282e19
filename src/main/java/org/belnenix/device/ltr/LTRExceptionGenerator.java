/*
 * Each library call's status is passed to throwLTRError. It returns for status zero or above;
 * otherwise it throws an LTRError whose message names the known code or shows the number.
 */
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
		case LTR_ERROR_UNKNOWN:
			throw new LTRError("Uncnown error");
		case LTR_ERROR_PARAMETRS:
			throw new LTRError("Paremeters error");
		case LTR_ERROR_MEMORY_ALLOC:
			throw new LTRError("Memory allocation error");
		case LTR_ERROR_OPEN_CHANNEL:
			throw new LTRError("Open channel error");
		case LTR_ERROR_OPEN_SOCKET:
			throw new LTRError("Socket open error");
		case LTR_ERROR_CHANNEL_CLOSED:
			throw new LTRError("Close channel error");
		case LTR_ERROR_SEND:
			throw new LTRError("Send error");
		case LTR_ERROR_RECV:
			throw new LTRError("Receive error");
		case LTR_ERROR_EXECUTE:
			throw new LTRError("LTRCrate controller execute action Error");
		// Even this warning code is thrown, so a caller cannot continue past a module that is in
		// use.
		case LTR_WARNING_MODULE_IN_USE:
			throw new LTRError("Module was in use");
		case LTR_ERROR_NOT_CTRL_CHANNEL:
			throw new LTRError("Only with CC_CONTROL");
		// Example: a code outside the named cases, such as -20, lands here and becomes "Error
		// -20".
		default:
			if (exceptionNo < 0)
				throw new LTRError("Error " + exceptionNo);
		}
	}
}
