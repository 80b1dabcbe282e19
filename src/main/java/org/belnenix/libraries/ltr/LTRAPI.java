/*
 * Binds the ltrapi native library for channel calls that take an LTR descriptor by pointer. Calls
 * through synchronizedInstance are serialised on one lock; calls through instance are not.
 */
package org.belnenix.libraries.ltr;

import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;

public interface LTRAPI extends Library {

	LTRAPI instance = Native.loadLibrary("ltrapi", LTRAPI.class);
	LTRAPI synchronizedInstance = (LTRAPI) Native.synchronizedLibrary(instance);
	
	int LTR_Init(LTR.ByReference channel);

	int LTR_Open(LTR.ByReference channel);

	int LTR_Close(LTR.ByReference channel);

	int LTR_IsOpened(LTR.ByReference channel);

	int LTR_GetCrates(LTR.ByReference channel, Memory crate_sn_arr);

	int LTR_GetCrateModules(LTR.ByReference channel, Memory module_types_arr);

}
