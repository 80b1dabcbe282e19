/*
 * Binds the ltr212api native library through JNA; each method calls the exported function of the
 * same name and returns its int status. Every function that takes the module handle takes it as
 * LTR212.ByReference. Five functions have two overloads: the @Deprecated ones use single-value
 * IntByReference or DoubleByReference wrappers or a raw Pointer, and the others use Memory or NIO
 * buffers.
 */
package org.belnenix.libraries.ltr;

import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.IntByReference;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

public interface LTR212APILibrary extends Library {

	public static final String JNA_LIBRARY_NAME = "ltr212api";
	/**
	 * Both lines run when the interface is first initialised; if ltr212api cannot be found, that
	 * first use fails with UnsatisfiedLinkError.
	 */
	public static final NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(LTR212APILibrary.JNA_LIBRARY_NAME);
	LTR212APILibrary INSTANCE = Native.loadLibrary(LTR212APILibrary.JNA_LIBRARY_NAME, LTR212APILibrary.class);
		
	
	
	// constants
	
	int LTR212_ERR_MODULE_NO_RESPONCE = -2030;

	
	// methods

	int LTR212_Init(LTR212.ByReference module);

	int LTR212_IsOpened(LTR212.ByReference hnd); 
	
	int LTR212_Open(LTR212.ByReference hnd,int net_addr, short net_port,  byte[] csn,  int slot_num, byte [] crate_ifaces);
	int LTR212_Close(LTR212.ByReference module);

	int LTR212_CreateLChannel(int LChNum, int PhyChannel);


	int LTR212_SetADC(LTR212.ByReference module);

	int LTR212_Start(LTR212.ByReference module);
	int LTR212_Stop(LTR212.ByReference module);


	    @Deprecated
	int LTR212_Recv(LTR212.ByReference module, IntByReference data, IntByReference tsmp, int size, int timeout);
	/**
	 * Each Memory argument is passed as the address of its block, so native code writes straight
	 * into it, and each block must be big enough for what the call writes.
	 */
	int LTR212_Recv(LTR212.ByReference module, Memory data, Memory tsmp, int size, int timeout);

	
	//Convert ADC_Values in Data array to float values in Result array
	//Result array may be same as Data array
	    @Deprecated
	int LTR212_ProcessData(LTR212.ByReference module, IntByReference in_data, DoubleByReference out_data, IntByReference size, boolean calibrate);
	/**
	 * size is passed as a pointer to one int, so native code can read the count and change it in
	 * place.
	 */
	int LTR212_ProcessData(LTR212.ByReference module, Memory in_data, Memory out_data, IntByReference size, boolean calibrate);
	

	//Automatic adc calibration

	    @Deprecated
	int LTR212_Calibrate(LTR212.ByReference module, Pointer buffer, int size, int flags);
	int LTR212_Calibrate(LTR212.ByReference module, ByteBuffer buffer, int size, int flags);

		
	    @Deprecated
	int LTR212_CalcFS(LTR212.ByReference module, DoubleByReference Fs, DoubleByReference RealFS);
	int LTR212_CalcFS(LTR212.ByReference module, DoubleBuffer Fs, DoubleBuffer RealFS);
	
	//Calculate eeprom memory CRC
	int LTR212_TestEEPROM(LTR212.ByReference module); 
	

	    @Deprecated
	int LTR212_ProcessDataTest(LTR212.ByReference module, IntByReference in_data, DoubleByReference out_data, IntByReference size, boolean calibrate, IntByReference dac_state);
	int LTR212_ProcessDataTest(LTR212.ByReference module, IntBuffer in_data, DoubleBuffer out_data, IntBuffer size, boolean calibrate, IntBuffer dac_state);

	/**
	 * JNA converts fname to a native C string; filter is passed by pointer, so native code can
	 * fill it.
	 */
	int LTR212_ReadFilter(String fname, ltr212filter.ByReference filter);

	int LTR212_WriteSerialNumber(LTR212.ByReference hnd,  String Serial, short hwrev);

	int LTR212_TestInterfaceStart(LTR212.ByReference hnd, int NumOfPackages);

	int LTR212_CalcTimeOut(LTR212.ByReference hnd, int cur_tout);



	/**
	 * Reading passes the block by pointer so native code can fill it, while writing passes it by
	 * value and copies the whole block into the call.
	 */
	int LTR212_ReadUSR_Clb(LTR212.ByReference hnd,LTR212_Usr_Clb.ByReference clb);
	int LTR212_WriteUSR_Clb(LTR212.ByReference hnd,LTR212_Usr_Clb.ByValue clb);

}
