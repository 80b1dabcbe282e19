package org.belnenix.connection.ltr;

import java.util.LinkedList;

import org.belnenix.device.ltr.LTR212Preferences;
import org.belnenix.device.ltr.LTRCrate;
import org.belnenix.device.ltr.LTRExceptionGenerator;
import org.belnenix.libraries.ltr.LTR212;
import org.belnenix.libraries.ltr.LTR212APILibrary;
import org.belnenix.libraries.ltr.LTRAPIConstants;

/**
 * Opens the LTR212 module inside a crate after the crate link itself has been opened.
 */
public class LTR212LibConnection extends LTRLibConnection {
	private LTR212APILibrary dllInstance = LTR212APILibrary.INSTANCE;
	private LTRCrate crate;
	private LTR212.ByReference ltr212;
	private LTR212Preferences prefs;
	LinkedList<Short> modules;

	public LTR212LibConnection(LTRCrate crate, LTR212Preferences prefs) {
		super(crate.getLTR());
		if(prefs == null)
			throw new NullPointerException(
					"ololo prefs is null");
		this.prefs = prefs;

		ltr212 = prefs.getLTR212();
		this.crate = crate;
		modules = crate.getModules();
	}

	public void connect() {
		// 0 means not found, because slot numbers start at 1.
		int slot = 0;
		for (int i = 0; i < modules.size(); i++) {
			// the crate reports module ids as shorts; slots are numbered from 1
			if (modules.get(i) == (short) LTRAPIConstants.MID_LTR212) {
				slot = i + 1;
				break;
			}
		}
		if (slot == 0) {
			throw new Error("Cant find ltr212 in crate");
		}
		// The superclass opens the crate link before LTR212_Open is called on it.
		super.connect();
		int status = dllInstance.LTR212_Open(ltr212, getLtr().saddr,
				getLtr().sport, getCString(crate.getSNOfCrate()), slot,
				getCString(prefs.getBiosPath()));
		// A module that fails to open leaves the crate link closed, and its status becomes an
		// LTRError.
		if (status < 0) {
			super.disconnect();
		}
		LTRExceptionGenerator.throwLTRError(status);
	}

	public void disconnect() {
		// The module is closed before the crate link it runs over; the link is closed even when
		// closing the module fails.
		try {
			LTRExceptionGenerator.throwLTRError(dllInstance.LTR212_Close(ltr212));
		} finally {
			super.disconnect();
		}

	}

	/**
	 * Adds a trailing zero byte for C APIs. For example, "ab" gives {'a','b',0}.
	 */
	private byte[] getCString(String input) {
		byte out[] = new byte[input.getBytes().length+1];
		for (int i = 0; i < input.length(); i++) {
			out[i] = input.getBytes()[i];
		}
		out[out.length-1] = '\0';
		return out;
	}

	public Object getDescriptor() {
		return ltr212;
	}

}
