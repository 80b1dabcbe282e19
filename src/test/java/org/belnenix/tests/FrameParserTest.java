/*
 * Decodes a fixed encoded frame with FrameParser.Parse and prints the resulting bytes separated by
 * spaces. If the checksum fails, it prints the stack trace and stops.
 */
package org.belnenix.tests;

import org.belnenix.protocol.InvalidCheckSummException;
import org.belnenix.protocol.owen.FrameParser;

public class FrameParserTest {

    public static void main(String[] args){

        // The input begins with 35 ('#') and ends with 13 (carriage return), the same delimiters
        // as the expected frame in OWENFrameTest.
        byte[] in = {(byte) 35, (byte) 71, (byte) 72, (byte) 71, (byte) 75, (byte) 81, (byte) 72, (byte) 76, (byte) 79, (byte) 71, (byte) 71, (byte) 71, (byte) 71, (byte) 72, (byte) 71, (byte) 75, (byte) 74, (byte) 79, (byte) 74, (byte) 82, (byte) 86, (byte) 13};

        Byte[] newObjectByteArray = null;
        try {
            newObjectByteArray = FrameParser.Parse(in);
        } catch (InvalidCheckSummException e) {
            e.printStackTrace();
            // Returning here stops the loop below from reading a null array.
            return;
        }
        for (int i=0; i<newObjectByteArray.length; i++) {
            System.out.print(newObjectByteArray[i]);
            System.out.print(" ");
        }
    }


}
