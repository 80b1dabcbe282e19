/*
 * Groups the int constants used with the LTR API. These are channel codes for the control channel
 * and module slots 1 to 16, flag bits, return codes (zero for success and negative values for
 * errors), and crate limits and defaults.
 */
package org.belnenix.libraries.ltr;

public interface LTRAPIConstants {

	int CC_CONTROL = 0;
	int CC_MODULE1 = 1;
	int CC_MODULE2 = 2;
	int CC_MODULE3 = 3;
	int CC_MODULE4 = 4;
	int CC_MODULE5 = 5;
	int CC_MODULE6 = 6;
	int CC_MODULE7 = 7;
	int CC_MODULE8 = 8;
	int CC_MODULE9 = 9;
	int CC_MODULE10 = 10;
	int CC_MODULE11 = 11;
	int CC_MODULE12 = 12;
	int CC_MODULE13 = 13;
	int CC_MODULE14 = 14;
	int CC_MODULE15 = 15;
	int CC_MODULE16 = 16;
	int CC_USERDATA = 18;
	int CC_RAW_DATA_FLAG = 0x4000;
	int CC_DEBUG_FLAG = 0x4000;

	int MID_EMPTY = 0;

	// RETURN ERROS ------------------------------------------------------------}
	int LTR_OK = 0;

	int LTR_ERROR_UNKNOWN = -1;
	int LTR_ERROR_PARAMETRS = -2;
	int LTR_ERROR_MEMORY_ALLOC = -3;
	int LTR_ERROR_OPEN_CHANNEL = -4;
	int LTR_ERROR_OPEN_SOCKET = -5;
	int LTR_ERROR_CHANNEL_CLOSED = -6;
	int LTR_ERROR_SEND = -7;
	int LTR_ERROR_RECV = -8;
	int LTR_ERROR_EXECUTE = -9;
	int LTR_WARNING_MODULE_IN_USE = -10;
	int LTR_ERROR_NOT_CTRL_CHANNEL = -11;

	int CRATE_MAX = 16;
	int MODULE_MAX = 16;
	/**
	 * Sets the inline length of LTR.csn, so changing this value changes that structure's native
	 * layout.
	 */
	int SERIAL_NUMBER_SIZE = 16;
	int DEFAULT_NET_ADDRES = 0x7f000001;
	int DEFAULT_NET_PORT = 11111;

	int MID_LTR212 = 0xd4d4;
}
