/*
 * Binds a native library named Test with one function. JNA passes its String argument as a native
 * C string, and loading runs when the interface is first used.
 */
package org.belnenix.libraries.ltr;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;

public interface TestLib extends Library  {
	
	public static final String JNA_LIBRARY_NAME = "Test";
	public static final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(TestLib.JNA_LIBRARY_NAME);
	TestLib INSTANCE = Native.loadLibrary(TestLib.JNA_LIBRARY_NAME, TestLib.class);

	void showMessage(String message);
	
}
