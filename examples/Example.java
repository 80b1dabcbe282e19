/*
 * Runs two reads in a fixed order. First it opens a serial port, reads the SI30 counter once and
 * closes it. Then it fills in the LTR212 preferences, builds the device, connection and protocol
 * from them, and connects, writes the settings, starts, reads, stops and disconnects.
 */
import java.util.Arrays;

import org.belnenix.connection.ComPortConnection;
import org.belnenix.connection.ComPortPreferences;
import org.belnenix.connection.ltr.LTR212LibConnection;
import org.belnenix.device.ltr.LTR212LibDevice;
import org.belnenix.device.ltr.LTR212Preferences;
import org.belnenix.device.ltr.LTRChannel;
import org.belnenix.device.si30.SI30Counter;
import org.belnenix.protocol.ltr.LTR212LibProtocol;

/**
 * Reads the SI30 counter once on the port named by the first argument, then one block of LTR212
 * voltages from the first crate, and prints both.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		ComPortPreferences port = new ComPortPreferences();
		// With no argument, the preferences keep their own default port name.
		port.setPortName(args.length > 0 ? args[0] : port.getPortName());
		SI30Counter counter = new SI30Counter();
		counter.setConnection(new ComPortConnection(port));
		counter.connect();
		System.out.println("SI30 counter: " + counter.readCounterValue());
		counter.disconnect();

		LTR212Preferences pref = new LTR212Preferences();
		pref.setPointsCount(5);
		pref.addChannel(new LTRChannel(1));
		pref.addChannel(new LTRChannel(2));
		LTR212LibDevice ltr212 = new LTR212LibDevice(pref);
		// Binds to the first crate the device's container lists; LinkedList.getFirst throws
		// NoSuchElementException when the list is empty.
		ltr212.setConnection(new LTR212LibConnection(ltr212.getConteiner().getCrates().getFirst(), pref));
		ltr212.setProtocol(new LTR212LibProtocol(pref));
		ltr212.getConnection().connect();
		// Settings are written only after the connection is open.
		pref.savePreferences();
		ltr212.startDataReading();
		// Reads 5 points × 2 channels = 10 floats, starting at byte offset 0 of the block.
		float[] voltages = ltr212.getData().getFloatArray(0, pref.getPointsCount() * pref.getChannelsCount());
		ltr212.stopDataReading();
		ltr212.getConnection().disconnect();
		System.out.println("LTR212 voltages, V: " + Arrays.toString(voltages));
	}
}
