/*
 * Builds a Frame from six raw bytes and checks that its OWEN array matches a known fourteen-byte
 * encoding.
 */
package org.belnenix.tests;

import org.belnenix.protocol.owen.Frame;
import org.testng.Assert;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

public class OWENFrameTest extends Assert
{
    private Byte[] inputByteArray;
    private Byte[] expected;
    private Frame testFrame;

    @Test
    public void f() {

        testFrame = new Frame(inputByteArray);
        // TestNG compares the two Byte arrays element by element, so both length and order must
        // match.
        assertEquals(testFrame.getOWENArray(), expected);
    }

    @BeforeTest
    public void setUp() { //Перед тестом
        inputByteArray = new Byte[]{(byte)0x01, (byte)0x10, (byte)0xC1, (byte)0x73, (byte)0xA8, (byte)0x18};
        // Between the leading 0x23 and the trailing 0x0D sit twelve bytes, two for each of the six
        // input bytes.
        expected = new Byte[]{(byte)0x23, (byte)0x47, (byte)0x48, (byte)0x48, (byte)0x47, (byte)0x53, (byte)0x48, (byte)0x4E, (byte)0x4A, (byte)0x51, (byte)0x4F, (byte)0x48, (byte)0x4F, (byte)0x0D}; //#GHHGSHNJQOHO
    }
    @AfterTest
    public void tearDown() { //После теста
        inputByteArray = null;
        testFrame = null;
        expected = null;
    }
}
