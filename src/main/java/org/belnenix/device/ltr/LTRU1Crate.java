/*
 * Represents one crate by its serial number and owns its LTR link structure, which is initialised
 * on construction. getModules opens a link addressed by that serial number and has the library
 * write module ids into a fixed buffer of MODULE_MAX shorts. It then closes the link and returns
 * the nonzero ids in buffer order.
 */
package org.belnenix.device.ltr;

import com.sun.jna.Memory;

import java.util.LinkedList;

import org.belnenix.libraries.ltr.LTR;
import org.belnenix.libraries.ltr.LTRAPI;
import org.belnenix.libraries.ltr.LTRAPIConstants;

public class LTRU1Crate implements LTRCrate {
	private LTRAPI instance = LTRAPI.instance;
	private static final int BYTE_SIZE_OF_SHORT = 2;
	private LTR.ByReference ltr;
	private String serialNumberOfCrate;
	private Memory moduleID;

	public LTRU1Crate(String sn) {
		if (sn == null || sn.isEmpty()) {
			throw new IllegalArgumentException(
					"Serial number must be not null or empty");
		}
		serialNumberOfCrate = sn;
		ltr = new LTR.ByReference();
		LTRExceptionGenerator.throwLTRError(instance.LTR_Init(ltr));
		// room for MODULE_MAX module ids of type short
		moduleID = new Memory(BYTE_SIZE_OF_SHORT * LTRAPIConstants.MODULE_MAX);
	}

	@Override
	public LinkedList<Short> getModules() {
		ltr.cc = 0;
		// The serial number's bytes are copied to the start of csn before LTR_Open.
		for (int i = 0; i < serialNumberOfCrate.length(); i++) {
			ltr.csn[i] = serialNumberOfCrate.getBytes()[i];
		}
		LTRExceptionGenerator.throwLTRError(instance.LTR_Open(ltr));

		// Closed right after the query, failed or not, so the handle is left closed for later
		// connect calls.
		try {
			LTRExceptionGenerator.throwLTRError(instance.LTR_GetCrateModules(ltr,
					moduleID));
		} finally {
			LTRExceptionGenerator.throwLTRError(instance.LTR_Close(ltr));
		}

		LinkedList<Short> modules = new LinkedList<>();
		short[] moduleIds = moduleID.getShortArray(0, LTRAPIConstants.MODULE_MAX);
		for (short moduleId : moduleIds) {
			// Zero entries are dropped, so an empty slot leaves no gap and a list index need not
			// match the buffer position.
			if (moduleId != 0) {
				modules.add(moduleId);
			}
		}
		return modules;
	}

	@Override
	public String getSNOfCrate() {
		return serialNumberOfCrate;
	}

	@Override
	public LTR.ByReference getLTR() {
		return ltr;
	}
}
