package org.belnenix.device.ltr;

public class LTR212OutputData {
	public LTR212OutputData(byte[] data) {

	}

	public Float[] getVoltage() {
		return null;
	}
}
