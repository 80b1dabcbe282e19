/*
 * Exercises the LTR212 stack against the crates the LTR library reports, and expects two of them:
 * the first holds an LTR212, the second a module of another id. Tests that need an open module go
 * through open, which builds the device, connection and protocol from one LTR212Preferences and
 * writes the settings. The device that open leaves in the field is disconnected after every test
 * method. The remaining tests pin down channel ordering, setting limits and how the library's
 * channel table follows the channel list.
 */
package org.belnenix.tests;

import com.sun.jna.Memory;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.belnenix.connection.ltr.LTR212LibConnection;
import org.belnenix.device.DataAvailiableListener;
import org.belnenix.device.DataEvent;
import org.belnenix.device.ltr.LTR212LibDevice;
import org.belnenix.device.ltr.LTR212OutputData;
import org.belnenix.device.ltr.LTR212Preferences;
import org.belnenix.device.ltr.LTRChannel;
import org.belnenix.device.ltr.LTRCrate;
import org.belnenix.device.ltr.LTRExceptionGenerator;
import org.belnenix.device.ltr.LTRU1CrateConteiner;
import org.belnenix.libraries.ltr.INFO_LTR212;
import org.belnenix.libraries.ltr.LTR;
import org.belnenix.libraries.ltr.LTR212;
import org.belnenix.libraries.ltr.LTR212APILibrary;
import org.belnenix.libraries.ltr.LTRAPIConstants;
import org.belnenix.libraries.ltr.LTRError;
import org.belnenix.protocol.ltr.LTR212LibProtocol;
import org.testng.Assert;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

public class LTR212Test extends Assert {
    /**
     * Only open sets this field. close disconnects and clears it after each test, so a failed
     * assertion still releases the module; tests that never call open leave it null.
     */
    private LTR212LibDevice device;

    /**
     * Adds channels in the order given; the preferences may reorder or drop them, as
     * channelsStayOrderedWithoutDuplicates shows.
     */
    private static LTR212Preferences preferences(int... channels) {
        LTR212Preferences pref = new LTR212Preferences();
        for (int channel : channels) {
            pref.addChannel(new LTRChannel(channel));
        }
        return pref;
    }

    private static List<Integer> channelNumbers(LTR212Preferences pref) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < pref.getChannelsCount(); i++) {
            numbers.add(pref.getChannel(i).getChannelNo());
        }
        return numbers;
    }

    /** Wires and opens the module in the first crate, as LTR212GetCheck does. */
    private LTR212LibDevice open(LTR212Preferences pref) {
        device = new LTR212LibDevice(pref);
        device.setConnection(new LTR212LibConnection(device.getConteiner().getCrates().getFirst(), pref));
        device.setProtocol(new LTR212LibProtocol(pref));
        device.getConnection().connect();
        // Settings are written after the connection opens, the same order Example.java uses.
        pref.savePreferences();
        return device;
    }

    @AfterMethod
    public void close() {
        if (device != null) {
            device.getConnection().disconnect();
            device = null;
        }
    }

    @Test
    public void findCratesAndModules() {
        LinkedList<LTRCrate> crates = new LTRU1CrateConteiner().getCrates();
        assertEquals(crates.size(), 2);
        assertEquals(crates.get(0).getSNOfCrate(), "2T000112");
        assertEquals(crates.get(0).getModules(), List.of((short) LTRAPIConstants.MID_LTR212));
        assertEquals(crates.get(1).getSNOfCrate(), "2T000245");
        assertEquals(crates.get(1).getModules(), List.of((short) 0x2727));
    }

    @Test
    public void openModuleInCrate() {
        LTR212Preferences pref = preferences(1);
        LinkedList<LTRCrate> crates = new LTRU1CrateConteiner().getCrates();
        LTR212LibConnection connection = new LTR212LibConnection(crates.get(0), pref);
        connection.connect();
        assertTrue(connection.isConnected());
        connection.disconnect();
        assertFalse(connection.isConnected());
        // The second crate has no LTR212, and connect reports this as an Error, not an LTRError.
        Error error = expectThrows(Error.class, () -> new LTR212LibConnection(crates.get(1), pref).connect());
        assertEquals(error.getMessage(), "Cant find ltr212 in crate");

        // The module library knows no crate of this serial number, so the module does not open.
        LTRCrate unknown = new LTRCrate() {
            // Reusing the first crate's module list and library handle lets the LTR212 lookup
            // pass, so only the unknown serial number can make connect fail.
            public LinkedList<Short> getModules() { return crates.get(0).getModules(); }
            public String getSNOfCrate() { return "2T000999"; }
            public LTR.ByReference getLTR() { return crates.get(0).getLTR(); }
        };
        LTR212LibConnection refused = new LTR212LibConnection(unknown, pref);
        expectThrows(LTRError.class, refused::connect);
        // A refused connect leaves the connection marked closed.
        assertFalse(refused.isConnected());
    }

    @Test
    public void channelsStayOrderedWithoutDuplicates() {
        assertEquals(channelNumbers(preferences(1, 2, 3, 4)), List.of(1, 2, 3, 4));
        // Channels come back sorted, so adding 2 then 1 gives 1, 2.
        assertEquals(channelNumbers(preferences(2, 1)), List.of(1, 2));
        // A repeated 3 is kept once, and in the default mode a fifth channel is dropped, leaving
        // four.
        assertEquals(channelNumbers(preferences(1, 3, 2, 3)), List.of(1, 2, 3));
        assertEquals(channelNumbers(preferences(1, 2, 3, 4, 5)), List.of(1, 2, 3, 4));
    }

    @Test
    public void eightChannelModeTakesEightChannels() {
        LTR212Preferences pref = new LTR212Preferences();
        // The mode is set before any channel is added, because the default mode keeps no more than
        // four channels.
        pref.setAcqMode(LTR212Preferences.ACQ_MODE_8CH_HIGH_PRECISION);
        for (int channel = 8; channel >= 1; channel--) {
            pref.addChannel(new LTRChannel(channel));
        }
        assertEquals(channelNumbers(pref), List.of(1, 2, 3, 4, 5, 6, 7, 8));
        // The library structure's LChQnt follows the channel list, here 8.
        assertEquals(pref.getLTR212().LChQnt, 8);
    }

    @Test
    public void settingsOutOfRangeAreRefused() {
        LTR212Preferences pref = new LTR212Preferences();
        assertThrows(IndexOutOfBoundsException.class, () -> new LTRChannel(9));
        assertThrows(IndexOutOfBoundsException.class, () -> new LTRChannel(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> new LTRChannel(1).setScale(8));
        assertThrows(IndexOutOfBoundsException.class, () -> pref.setAcqMode(3));
        assertThrows(IndexOutOfBoundsException.class, () -> pref.setPointsCount(-1));
        assertThrows(NullPointerException.class, () -> pref.addChannel(null));
    }

    @Test
    public void removedChannelLeavesNoTableEntry() {
        LTR212Preferences pref = preferences(1, 2, 3);
        // Cloned so the snapshot keeps the entries from before the removal. With channels 1, 2, 3
        // the table [a,b,c,0,0,0,0,0] must become [b,c,0,0,0,0,0,0]: index 0 is the first channel,
        // the later entries shift left, and the freed slot is zeroed.
        int[] table = pref.getLTR212().LChTbl.clone();
        pref.removeChannel(0);
        LTR212 module = pref.getLTR212();
        assertEquals(module.LChQnt, 2);
        assertEquals(module.LChTbl, new int[] {table[1], table[2], 0, 0, 0, 0, 0, 0});
    }

    @Test
    public void acquireBlock() {
        LTR212Preferences pref = preferences(1, 2);
        // Index 1 is the second channel, channel 2.
        pref.getChannel(1).setScale(2);
        // Two channels × 10 points = 20 floats in the block read below.
        pref.setPointsCount(10);
        open(pref);
        List<DataEvent> events = new ArrayList<>();
        DataAvailiableListener listener = events::add;
        device.addDataAvailiableListener(listener);
        device.startDataReading();
        float[] voltage = device.getData().getFloatArray(0, 20);
        device.stopDataReading();
        // Exactly one event, with the device as its source, is raised for the block.
        assertEquals(events.size(), 1);
        assertSame(events.get(0).getSource(), device);

        // The same block read and converted straight through the library.
        LTR212APILibrary library = LTR212APILibrary.INSTANCE;
        LTR212.ByReference module = pref.getLTR212();
        // Holds 40 raw 32-bit words at 4 bytes each; processing turns them into 20 floats, two
        // words per value, as size shows afterwards.
        Memory words = new Memory(40 * 4);
        Memory expected = new Memory(20 * 4);
        assertEquals(library.LTR212_Recv(module, words, null, 40, 1000), 40);
        // Passes in the number of raw words and comes back holding the number of values written to
        // expected.
        IntByReference size = new IntByReference(40);
        library.LTR212_ProcessData(module, words, expected, size, true);
        assertEquals(size.getValue(), 20);
        // The device's block must equal the one read and converted directly; the two inequalities
        // stop a constant block from passing.
        assertEquals(voltage, expected.getFloatArray(0, 20));
        assertNotEquals(voltage[0], voltage[1]);
        assertNotEquals(voltage[0], voltage[2]);

        device.removeDataAvailiableListener(listener);
        // Calling getData again after removal must raise no event to the removed listener.
        device.getData();
        assertEquals(events.size(), 1);
    }

    @Test
    public void outputDataReadsBlockAsFloats() {
        open(preferences(1));
        device.startDataReading();
        Memory block = device.getData();
        device.stopDataReading();
        // 400 bytes are 100 floats of 4 bytes each; LTR212OutputData must read them in the same
        // byte order as Memory.getFloatArray.
        Float[] voltage = new LTR212OutputData(block.getByteArray(0, 400)).getVoltage();
        float[] expected = block.getFloatArray(0, 100);
        assertEquals(voltage.length, 100);
        for (int i = 0; i < expected.length; i++) {
            assertEquals((float) voltage[i], expected[i]);
        }
    }

    @Test
    public void libraryErrorsBecomeLTRError() {
        // Code -4 must map to this message, and code 0 must return without throwing.
        LTRError error = expectThrows(LTRError.class, () -> LTRExceptionGenerator.throwLTRError(-4));
        assertEquals(error.getMessage(), "Open channel error");
        LTRExceptionGenerator.throwLTRError(0);
        // the module library refuses settings with no channel
        expectThrows(LTRError.class, () -> new LTR212Preferences().savePreferences());
    }

    @Test
    public void structuresTakeTheirStrings() {
        // Each constructor must store its strings in the named fields; the last string argument
        // lands in BiosDate and in FIR_Name.
        assertEquals(new INFO_LTR212("LTR212", "4T123456", "1.2", "2012").BiosDate, "2012");
        assertEquals(new LTR212.filter_struct(1, 1, 2, 3, "iir.flt", "fir.flt").FIR_Name, "fir.flt");
    }
}
