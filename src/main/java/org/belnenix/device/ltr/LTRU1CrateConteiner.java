/*
 * Finds connected crates. updateContent opens a temporary link and has the library write serial
 * numbers into a buffer of CRATE_MAX fixed-width slots. It then closes the link and rebuilds the
 * list with one LTRU1Crate for each nonempty slot. The constructor runs it once, so the list is
 * ready when the constructor returns.
 */
package org.belnenix.device.ltr;

import com.sun.jna.Memory;

import java.util.LinkedList;

import org.belnenix.libraries.ltr.LTR;
import org.belnenix.libraries.ltr.LTRAPI;
import org.belnenix.libraries.ltr.LTRAPIConstants;

public class LTRU1CrateConteiner implements LTRCrateConteiner {

	private LinkedList<LTRCrate> crates;
	private LTRAPI instance = LTRAPI.instance;
	private Memory crateSerialNo;
	public static final int MAX_CRATE_SN_LENGTH = LTRAPIConstants.SERIAL_NUMBER_SIZE;

	public LTRU1CrateConteiner() {
		crates = new LinkedList<>();
		// buffer for crate serial numbers, MAX_CRATE_SN_LENGTH bytes each
		crateSerialNo = new Memory(LTRAPIConstants.CRATE_MAX * MAX_CRATE_SN_LENGTH);
		updateContent();
	}

	public void updateContent() {

		LTR.ByReference ltr = new LTR.ByReference();
		LTRExceptionGenerator.throwLTRError(instance.LTR_Init(ltr));
		ltr.cc = 0;
		LTRExceptionGenerator.throwLTRError(instance.LTR_Open(ltr));

		// The temporary link is closed whether the listing succeeds or not.
		try {
			LTRExceptionGenerator.throwLTRError(instance.LTR_GetCrates(ltr,
					crateSerialNo));
		} finally {
			LTRExceptionGenerator.throwLTRError(instance.LTR_Close(ltr));
		}

		crates.clear();
		// Steps through the buffer one slot at a time, and getString reads each slot's text up to
		// its terminating zero byte.
		for (long i = 0; i < crateSerialNo.size(); i+=MAX_CRATE_SN_LENGTH) {
			if (!crateSerialNo.getString(i).isEmpty()) {
				crates.add(new LTRU1Crate(crateSerialNo.getString(i)));
			}
		}
	}

	@Override
	public LinkedList<LTRCrate> getCrates() {
		return crates;
	}

}
