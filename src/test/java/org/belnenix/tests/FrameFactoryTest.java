/*
 * Checks OWEN framing in both directions. FrameFactory builds an encoded request from protocol
 * parameters and a command name, and FrameParser.Parse decodes an encoded buffer back into bytes;
 * Parse may raise InvalidCheckSummException. CommandParser turns a name into one value per
 * character it can map. Expected values are written as int literals and boxed, so each comparison
 * runs element by element over Byte arrays.
 */
package org.belnenix.tests;

import org.belnenix.protocol.InvalidCheckSummException;
import org.belnenix.protocol.owen.CommandParser;
import org.belnenix.protocol.owen.Frame;
import org.belnenix.protocol.owen.FrameFactory;
import org.belnenix.protocol.owen.FrameParser;
import org.belnenix.protocol.owen.OWEN_ProtocolParameters;
import org.testng.Assert;
import org.testng.annotations.Test;

public class FrameFactoryTest extends Assert {

    /**
     * Sets the address-length flag before the address; addressLimitsFollowAddressLength relies on
     * the address being refused or kept according to that flag.
     */
    private static OWEN_ProtocolParameters parameters(boolean shortAddress, int address) {
        OWEN_ProtocolParameters parameters = new OWEN_ProtocolParameters();
        parameters.setShortAddress(shortAddress);
        parameters.setAddress(address);
        return parameters;
    }

    /**
     * Each int is narrowed to a byte, so literals above 0x7F, such as 0xC1, become negative Byte
     * values.
     */
    private static Byte[] boxed(int... values) {
        Byte[] bytes = new Byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /**
     * Unboxes into the primitive array that Parse takes; a null element would throw
     * NullPointerException here.
     */
    private static Byte[] parse(Byte[] owenArray) throws InvalidCheckSummException {
        byte[] raw = new byte[owenArray.length];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = owenArray[i];
        }
        return FrameParser.Parse(raw);
    }

    @Test
    public void requestFrameForName() {
        Frame frame = new FrameFactory(parameters(true, 1)).getFrame("DCNT");
        // #GHHGSHNJQOHO CR, the frame of OWENFrameTest
        assertEquals(frame.getOWENArray(), boxed(0x23, 0x47, 0x48, 0x48, 0x47, 0x53, 0x48, 0x4E, 0x4A, 0x51, 0x4F, 0x48, 0x4F, 0x0D));
    }

    @Test
    public void requestFrameAddressAndName() throws InvalidCheckSummException {
        assertEquals(parse(new FrameFactory(parameters(false, 1001)).getFrame("DCNT").getOWENArray()),
                boxed(0x7D, 0x30, 0xC1, 0x73, 0x77, 0x89));
        // Each decoded request shown here comes back as six bytes, while the encoded form of DCNT
        // above is fourteen bytes.
        assertEquals(parse(new FrameFactory(parameters(true, 1)).getFrame("R.OUT").getOWENArray()),
                boxed(0x01, 0x10, 0x99, 0x46, 0x14, 0x43));
        assertEquals(parse(new FrameFactory(parameters(true, 1)).getFrame("CNT").getOWENArray()),
                boxed(0x01, 0x10, 0x8C, 0x01, 0xB4, 0xFC));
    }

    @Test
    public void commandParserDropsUnmappableCharacter() {
        // Five characters go in and four values come out.
        assertEquals(new CommandParser().parse("d*cnt"), boxed(26, 24, 46, 58));
    }

    @Test
    public void addressLimitsFollowAddressLength() {
        assertThrows(IndexOutOfBoundsException.class, () -> parameters(true, 256));
        assertEquals(parameters(false, 2047).getAddress(), 2047);
    }

    @Test
    public void decodeFrame() throws InvalidCheckSummException {
        Byte[] bytes = boxed(0x01, 0x04, 0xA1, 0x58, 0x00, 0x00, 0x01, 0x2C, 0xBE, 0x9A);
        // Encoding these ten bytes and parsing them back must give the same ten bytes; the raw
        // buffer below is 22 bytes and decodes to ten.
        assertEquals(parse(new Frame(bytes).getOWENArray()), bytes);
        // FrameParserTest's sample frame
        assertEquals(FrameParser.Parse(new byte[] {35, 71, 72, 71, 75, 81, 72, 76, 79, 71, 71, 71, 71, 72, 71, 75, 74, 79, 74, 82, 86, 13}),
                boxed(0x01, 0x04, 0xA1, 0x58, 0x00, 0x00, 0x10, 0x43, 0x83, 0xBF));
    }
}
