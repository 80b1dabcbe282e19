/*
 * Reads the SI30 counter over its default serial port and checks how ComPortConnection refuses
 * ports it cannot open. Each test disconnects in finally, so the port is free for the next test.
 */
package org.belnenix.tests;

import gnu.io.SerialPort;

import org.belnenix.connection.ComPortConnection;
import org.belnenix.connection.ComPortPreferences;
import org.belnenix.device.si30.SI30Counter;
import org.testng.Assert;
import org.testng.annotations.Test;

public class SI30CounterTest extends Assert {

    @Test
    public void readCounter() throws Exception {
        SI30Counter counter = new SI30Counter();
        counter.connect();
        try {
            // connect must leave a gnu.io SerialPort as the connection's descriptor.
            assertTrue(counter.getConnection().getDescriptor() instanceof SerialPort);
            int first = counter.readCounterValue();
            int second = counter.readCounterValue();
            // stubs/run starts the counter at 300
            assertTrue(first >= 300, "first value " + first);
            // Two back-to-back reads must differ by exactly one.
            assertEquals(second, first + 1);
        } finally {
            counter.disconnect();
        }
    }

    @Test
    public void refusedPorts() throws Exception {
        ComPortPreferences missing = new ComPortPreferences();
        missing.setPortName("/dev/ttyUSB97");
        RuntimeException error = expectThrows(RuntimeException.class, () -> new ComPortConnection(missing).connect());
        assertTrue(error.getMessage().contains("/dev/ttyUSB97"), error.getMessage());

        // gnu.io leaves a port that is open out of its list, so a second opener is refused by name.
        SI30Counter counter = new SI30Counter();
        counter.connect();
        try {
            // A connection built with default preferences targets /dev/ttyUSB0, the port the
            // counter already holds, and the error must name it.
            error = expectThrows(RuntimeException.class, () -> new ComPortConnection().connect());
            assertTrue(error.getMessage().contains("/dev/ttyUSB0"), error.getMessage());
            // The refused second open must leave the counter's port still working.
            assertTrue(counter.readCounterValue() >= 300);
        } finally {
            counter.disconnect();
        }
    }
}
