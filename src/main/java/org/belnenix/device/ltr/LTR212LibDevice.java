/*
 * Drives an LTR212 module through the preferences whose LTR212 structure the library start and
 * stop calls act on. Construction requires non-null preferences and scans for crates, failing with
 * an Error when none is found. getData reads one object from the protocol's input stream as a JNA
 * Memory and fires a DataEvent to every listener when a block arrived. A read failure prints a
 * stack trace and yields null. startDataReading and stopDataReading turn negative status codes
 * into LTRError.
 */
package org.belnenix.device.ltr;

import com.sun.jna.Memory;

import java.io.IOException;
import java.util.ArrayList;

import org.belnenix.device.DataAvailiableListener;
import org.belnenix.device.DataEvent;
import org.belnenix.device.Device;
import org.belnenix.libraries.ltr.LTR212APIConstants;
import org.belnenix.libraries.ltr.LTR212APILibrary;

public class LTR212LibDevice extends Device {
	private LTR212APILibrary instance = LTR212APILibrary.INSTANCE;
	private ArrayList<DataAvailiableListener> listeners = null;

	public LTRCrateConteiner getConteiner() {
		return conteiner;
	}

	public static final int maxChannels = LTR212APIConstants.MAX_212_CH;
	private LTR212Preferences preferences;
	private LTRCrateConteiner conteiner;

	public LTR212LibDevice() {
		this(new LTR212Preferences());
	}

	public LTR212LibDevice(LTR212Preferences preferences) {
		setPreferences(preferences);
		// The container scans as it is built, so constructing a device opens and closes a
		// temporary crate link.
		conteiner = new LTRU1CrateConteiner();
		if (conteiner.getCrates().isEmpty()) {
			throw new Error("Cant find crates");
		}
		listeners = new ArrayList<>();
	}

	public LTR212Preferences getPreferences() {
		return preferences;
	}

	public void setPreferences(LTR212Preferences preferences) {
		if (preferences == null) {
			throw new NullPointerException("Preferences must be not null");
		}
		this.preferences = preferences;
	}

	public void startDataReading() {
		LTRExceptionGenerator.throwLTRError(instance.LTR212_Start(preferences
				.getLTR212()));
	}

	public void stopDataReading() {
		LTRExceptionGenerator.throwLTRError(instance.LTR212_Stop(preferences
				.getLTR212()));
	}

	@Override
	public void addDataAvailiableListener(DataAvailiableListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeDataAvailiableListener(DataAvailiableListener listener) {
		listeners.remove(listener);
	}
	
	public Memory getData() {
		Memory mem = null;
		try {
			mem = (Memory)getProtocol().getInputStream().readObject();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Listeners hear of each block read, not of a failed read.
		if (mem != null) {
			for (DataAvailiableListener listener : listeners) {
				listener.dataAviliable(new DataEvent(this));
			}
		}
		return mem;
		
	}

}
