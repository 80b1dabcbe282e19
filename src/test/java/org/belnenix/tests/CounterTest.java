/*
 * Sends a counter request over a serial connection and prints the raw reply. A fixed six-byte
 * payload is boxed into a Frame, and the frame's encoded bytes are copied back into a primitive
 * array. The predefined GET_COUNTER_VALUE request is then written, and the response is read and
 * printed before disconnecting.
 */
package org.belnenix.tests;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.belnenix.connection.ComPortConnection;
import org.belnenix.protocol.owen.Frame;
import org.belnenix.protocol.owen.OWEN_Frames;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

public class CounterTest {
    byte[] contain;
    @Test
    public void f() {

        // Frame takes boxed Byte values, so each primitive byte is copied across one at a time.
        Byte[] b = new Byte[contain.length];
        for (int i=0;i< contain.length;i++)
        {
            b[i] = contain[i];
        }

        Frame frame = new Frame(b);

        ComPortConnection comPortConnection = new ComPortConnection();
        comPortConnection.connect();
        OutputStream os = comPortConnection.getOutputStream();
        byte[] newNonObjectByteArray = new byte[frame.getOWENArray().length];
        for (int i = 0; i< frame.getOWENArray().length; i++)
        {
            newNonObjectByteArray[i] = frame.getOWENArray()[i];
        }
        try {
            os.write(OWEN_Frames.GET_COUNTER_VALUE);
            os.flush();
        } catch (IOException e) {
            // A write failure aborts the test as an unchecked exception, while read failures below
            // are only printed.
            throw new RuntimeException(e);
        }
        InputStream is = comPortConnection.getInputStream();
        // The reply size is not known, so the read is capped at 100 bytes.
        byte[] byteArrayForSI30Answer = new byte[100];
        try {
            // This read consumes the first byte of the reply and prints it as an int, or -1 at end
            // of stream, so it is missing from the buffer filled next.
            System.out.println(is.read());
            System.out.println("Bytes available:" + is.available());
            is.read(byteArrayForSI30Answer);
            // The whole 100-byte buffer is decoded, so any unfilled tail shows up as zero
            // characters.
            String s = new String(byteArrayForSI30Answer);
            System.out.println(s);
        } catch (IOException e) {
            e.printStackTrace();
        }

        comPortConnection.disconnect();
    }

    @BeforeTest
    public void beforeTest() {
        contain = new byte[] {(byte) 0x01, (byte) 0x30, (byte) 0xA1, (byte) 0x58, (byte)0x4D, (byte) 0x03};
    }


}
