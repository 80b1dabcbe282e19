/*
 * Reads blocks of samples from an LTR212 module through the native LTR212APILibrary and serves
 * them from an ObjectInputStream whose readObject returns the converted buffer. The constructor
 * takes the module struct and the points per channel from the preferences, builds the stream, then
 * sizes both native buffers. Every readObject runs getData, which receives the data and then
 * processes it, passing each status code to LTRExceptionGenerator.throwLTRError. No output stream
 * is offered.
 */
package org.belnenix.protocol.ltr;

import com.sun.jna.Memory;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.belnenix.device.ltr.LTR212Preferences;
import org.belnenix.device.ltr.LTRExceptionGenerator;
import org.belnenix.libraries.ltr.LTR212;
import org.belnenix.libraries.ltr.LTR212APILibrary;
import org.belnenix.protocol.Protocol;

public class LTR212LibProtocol implements Protocol {

    @Override
    public ObjectInputStream getInputStream() {
        return inputStream;
    }

    private LTR212APILibrary instance = LTR212APILibrary.INSTANCE;
    private LTRInputStream inputStream = null;

    private Memory data;
    private Memory voltage;
    private int dotsPerChannel;
    private int size;

    private LTR212.ByReference ltr212StructRef;

    public LTR212.ByReference getLtr212StructRef() {
        return ltr212StructRef;
    }

    public LTR212LibProtocol(LTR212Preferences preferences) {
        ltr212StructRef = preferences.getLTR212();
        dotsPerChannel = preferences.getPointsCount();

        tryCreateLTRInputStream();

        // With 100 points and 4 channels, size is 800 words, so data takes 3200 bytes and voltage
        // takes 6400.
        size = dotsPerChannel*2*preferences.getChannelsCount();

        // Both buffers are allocated once and reused, so every read overwrites the previous
        // result. The voltage buffer has room for a double, eight bytes, per sample.
        data = new Memory(size * 4);
        voltage = new Memory(size * 8);
    }

    /**
     * Receives size raw words into data, with the timeout the library computes for that count,
     * then converts them into voltage and returns that shared buffer; sz is rebuilt on each call,
     * so it starts at size every time.
     */
    private Memory getData() {
        LTRExceptionGenerator.throwLTRError(instance.LTR212_Recv(ltr212StructRef, data, null, size, instance.LTR212_CalcTimeOut(ltr212StructRef, size)));
        IntByReference sz = new IntByReference(size);
        LTRExceptionGenerator.throwLTRError(instance.LTR212_ProcessData(ltr212StructRef, data, voltage, sz, true));
        return voltage;
    }

    @Override
    public ObjectOutputStream getOutputStream() {
        return null;
    }

    /**
     * On failure the stack trace is printed and inputStream stays null, so getInputStream then
     * returns null.
     */
    private void tryCreateLTRInputStream() {
        try {
            inputStream = new LTRInputStream();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private class LTRInputStream extends ObjectInputStream {

        /**
         * The protected no-argument ObjectInputStream constructor makes readObject delegate to
         * readObjectOverride, and under a security manager it needs a subclass permission, which
         * is where SecurityException can come from.
         */
        protected LTRInputStream() throws IOException, SecurityException {
            super();
        }

        @Override
        protected Object readObjectOverride() {
            return getData();
        }
    }
}
