package org.belnenix.connection.ltr;

import org.belnenix.connection.Connection;
import org.belnenix.device.ltr.LTRExceptionGenerator;
import org.belnenix.libraries.ltr.LTR;
import org.belnenix.libraries.ltr.LTRAPI;
import org.belnenix.libraries.ltr.LTRAPIConstants;

/**
 * Base class for LTR crate links. It wraps one native handle shared with the crate.
 */
public abstract class LTRLibConnection implements Connection{
	private LTRAPI dllInstance = LTRAPI.instance;
	private LTR.ByReference ltr;
	public LTR.ByReference getLtr() {
		return ltr;
	}
	
	public LTRLibConnection(LTR.ByReference ltr){
		this.ltr = ltr;
	}

	@Override
	public void connect() {
		// Opens only when the handle does not report LTR_OK, as isConnected reads it, so a
		// repeated connect does not reopen it.
		if (dllInstance.LTR_IsOpened(ltr) != LTRAPIConstants.LTR_OK) {
			LTRExceptionGenerator.throwLTRError(dllInstance.LTR_Open(getLTR()));
		}
	}

	@Override
	public void disconnect() {
		// Closes unconditionally. A negative status code becomes an LTRError.
		LTRExceptionGenerator.throwLTRError(dllInstance.LTR_Close(getLTR()));
	}

	public LTR.ByReference getLTR() {
		return ltr;
	}
	
	public boolean isConnected(){
		return LTRAPIConstants.LTR_OK == dllInstance.LTR_IsOpened(getLTR());
	}
}
