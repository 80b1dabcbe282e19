/*
 * Reads one block of samples from an LTR212 device through the native library. Before each test,
 * fresh preferences with a single channel build the device, a connection to the first crate in the
 * device's container, and a protocol. The connection is opened and the preferences are saved.
 * After each test, the connection is closed and the fields are cleared.
 */
package org.belnenix.tests;

import com.sun.jna.Memory;

import org.belnenix.connection.Connection;
import org.belnenix.connection.ltr.LTR212LibConnection;
import org.belnenix.device.ltr.LTR212LibDevice;
import org.belnenix.device.ltr.LTR212Preferences;
import org.belnenix.device.ltr.LTRChannel;
import org.belnenix.protocol.Protocol;
import org.belnenix.protocol.ltr.LTR212LibProtocol;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class LTR212GetCheck {
    private LTR212LibDevice ltr212;
    private LTR212Preferences pref;

    @BeforeMethod
    public void set() {
        pref = new LTR212Preferences();
        pref.addChannel(new LTRChannel(1));
        ltr212 = new LTR212LibDevice(pref);
        // The connection can only be built after the device, because its crate comes from the
        // device's container.
        Connection connection = new LTR212LibConnection(ltr212.getConteiner().getCrates().getFirst(), pref);
        Protocol protocol = new LTR212LibProtocol(pref);
        ltr212.setConnection(connection);
        ltr212.setProtocol(protocol);
        ltr212.getConnection().connect();

        pref.savePreferences();
    }

    @Test
    public void DataReadingTest() {
        ltr212.startDataReading();
        Memory mem = ltr212.getData();
        ltr212.stopDataReading();
        // getFloatArray reads 100 four-byte floats from offset zero. JNA's Memory checks bounds,
        // so a buffer smaller than 400 bytes fails here.
        float[] voltage = mem.getFloatArray(0, 100);

        for(int i = 0; i < voltage.length; i++){
            System.out.println(i);
            System.out.println(voltage[i]);
        }



    }

    @AfterMethod
    public void unSet() {
        ltr212.getConnection().disconnect();
        // Clearing the fields makes the next @BeforeMethod build a new device instead of reusing a
        // disconnected one.
        ltr212 = null;
        pref = null;
    }
}
