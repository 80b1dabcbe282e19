/*
 * Opens a named serial port through the gnu.io comm API, using the settings in a
 * ComPortPreferences, and exposes the port's streams. connect looks the port up and refuses it
 * when another owner holds it. It then opens the port with the preference timeout and applies the
 * speed, data bits, stop bits and parity. Only then does it store the port and its input and
 * output streams, so both stream getters return null before a successful connect. Failures inside
 * connect reach the caller as a RuntimeException.
 */
package org.belnenix.connection;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.InputStream;
import java.io.OutputStream;

public class ComPortConnection implements Connection {

	private SerialPort serialPort;
	private InputStream inputStream;
	private OutputStream outputStream;
	private ComPortPreferences serialPortPreferences;

	public ComPortConnection() {
		setSerialPortPreferences(new ComPortPreferences());
	}

	public ComPortConnection(ComPortPreferences serialPortPreferences) {
		setSerialPortPreferences(serialPortPreferences);
	}
	
	@Override
	public void connect(){
		try {
			CommPortIdentifier portId = CommPortIdentifier
					.getPortIdentifier(getSerialPortPreferences().getPortName());
			// The RuntimeException thrown here is caught by the handler below and wrapped once
			// more.
			if (portId.isCurrentlyOwned()) {
				System.out.println("Port already in use");
				throw new RuntimeException("Порт уже используется");
			} else {
				CommPort commPort;
				// This class's name is recorded as the port's owner, and the timeout bounds how
				// long open waits for the port.
				commPort = portId.open(this.getClass()
						.getName(), getSerialPortPreferences().getTIMEOUT());
				if (commPort instanceof SerialPort) {
					serialPort = (SerialPort) commPort;
					try {
						serialPort.setSerialPortParams(getSerialPortPreferences().getSpeed(), getSerialPortPreferences()
								.getDataBits(), getSerialPortPreferences().getStopBits(), getSerialPortPreferences().getParity());
					} catch (UnsupportedCommOperationException e) {
						// A port that refuses the settings is closed again, so it can be reopened.
						serialPort.close();
						throw e;
					}
					inputStream = serialPort.getInputStream();
					outputStream = serialPort.getOutputStream();
				} else {
					// A non-serial port is closed again and nothing is assigned here, so serialPort
					// and the streams keep their previous values.
					commPort.close();
					System.out.println(getSerialPortPreferences().getPortName()
							+ " is not serial port");
				}
			}
		} catch (Exception e) {
			System.out.println("Exception: " + e.toString());
			// A missing port gets a message naming it; any other exception, including the one
			// thrown above, is wrapped as it is.
			if(e instanceof NoSuchPortException){
				throw new RuntimeException("Порт "+getSerialPortPreferences().getPortName()+ " не найден.", e);
			}
			throw new RuntimeException(e);
		}

	}

	@Override
	public void disconnect() {
		// Before any serial port has been assigned this does nothing, and the field and streams
		// are left as they are.
		if(serialPort!=null)
		serialPort.close();
	}
	public InputStream getInputStream() {
		return inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public ComPortPreferences getSerialPortPreferences() {
		return serialPortPreferences;
	}

	/**
	 * An already open port is not affected; the next connect is what reads these preferences.
	 */
	public void setSerialPortPreferences(
			ComPortPreferences serialPortPreferences) {
		this.serialPortPreferences = serialPortPreferences;
	}
	/**
	 * The SerialPort that connect opened, null before connect.
	 */
	public Object getDescriptor(){
		return serialPort;
	}
}
