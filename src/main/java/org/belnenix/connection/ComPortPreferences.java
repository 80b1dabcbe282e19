package org.belnenix.connection;

import gnu.io.SerialPort;

/**
 * Serial-port settings read by ComPortConnection: 9600 baud, 8 data bits, 1 stop bit, no parity.
 */
public class ComPortPreferences {
	private String portName = "/dev/ttyUSB0";
	/** How long opening the port may wait, in ms. */
	private int TIMEOUT = 2000;
	private int speed = 9600;
	private int dataBits = SerialPort.DATABITS_8;
	private int stopBits = SerialPort.STOPBITS_1;
	private int parity = SerialPort.PARITY_NONE;

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public int getTIMEOUT() {
		return TIMEOUT;
	}

	public int getSpeed() {
		return speed;
	}

	public int getDataBits() {
		return dataBits;
	}

	public int getStopBits() {
		return stopBits;
	}

	public int getParity() {
		return parity;
	}
}
