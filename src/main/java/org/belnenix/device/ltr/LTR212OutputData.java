package org.belnenix.device.ltr;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A block of LTR212 voltages as bytes: four bytes a float in native byte order, as getData gives it.
 */
public class LTR212OutputData {
	private byte[] data;

	public LTR212OutputData(byte[] data) {
		this.data = data;
	}

	public Float[] getVoltage() {
		FloatBuffer floats = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()).asFloatBuffer();
		Float[] voltage = new Float[floats.remaining()];
		for (int i = 0; i < voltage.length; i++) {
			voltage[i] = floats.get(i);
		}
		return voltage;
	}
}
