package org.belnenix.device.si30;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.belnenix.connection.ComPortConnection;
import org.belnenix.connection.Connection;
import org.belnenix.device.DataAvailiableListener;
import org.belnenix.device.Device;
import org.belnenix.protocol.InvalidCheckSummException;
import org.belnenix.protocol.owen.FrameParser;
import org.belnenix.protocol.owen.OWEN_Frames;

/**
 * Reads a counter over a serial link: sends one request frame, reads the reply, parses it with
 * FrameParser and returns the int held in bytes 4..7.
 */
public class SI30Counter extends Device {

	private Connection connection = new ComPortConnection();
	private FrameParser frameParser = new FrameParser();
	
	@Override
	public void addDataAvailiableListener(DataAvailiableListener listener) {
	}

	@Override
	public void removeDataAvailiableListener(DataAvailiableListener listener) {
	}

	public void connect() throws Exception {
		connection.connect();		
	}

	public void disconnect()  {
		connection.disconnect();		
	}
	
	public int readCounterValue() {
		// Needs a ComPortConnection. Any other Connection set through setConnection makes this
		// cast throw ClassCastException.
		OutputStream os = ((ComPortConnection)connection).getOutputStream();
		try {
			os.write(OWEN_Frames.GET_COUNTER_VALUE);
			os.flush();
		} catch (IOException e1) {
			throw new RuntimeException(e1);
		}	
		InputStream is = ((ComPortConnection)connection).getInputStream();
		 // With no input stream the method returns 0, the same value as a zero count.
		 if (is!=null){
		// Only indices 1..21 are filled, and index 0 stays zero. Extra length is left as zero
		// padding.
		byte  byteArrayForSI30Answer[] = new byte [50];
		 
		 try {
			// The first reply byte is read and dropped. The next 21 land from index 1; read may
			// return fewer at a time, so it is called until all are in.
			is.read();
			for (int n = 1; n < 22; ) {
				int count = is.read(byteArrayForSI30Answer, n, 22 - n);
				if (count < 0)
					throw new IOException("The reply ended after " + n + " bytes");
				n += count;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		 
		 Byte  byteObjectArray[];

		 try {
			byteObjectArray = FrameParser.Parse(byteArrayForSI30Answer);
		} catch (InvalidCheckSummException e) {
			throw new RuntimeException(e);
		}
		
		// Unboxes the first 20 parsed bytes back into the raw buffer, so the parsed array must
		// hold at least 20 non-null entries.
		for ( int k =0; k <20;k++)
			byteArrayForSI30Answer[k]= byteObjectArray[k];
		
		// the counter value is a big-endian int in bytes 4..7 of the parsed frame
		byte dataForInteger[] = new byte[4];
		int z =0;

		for ( int k =4; k <=7;k++)
		{
			dataForInteger[z]= byteArrayForSI30Answer[k];
				z++;
		}
		
		// For example, bytes 0x00 0x00 0x01 0x2C give 300.
		DataInputStream inData = new DataInputStream(new ByteArrayInputStream(dataForInteger));
		int value =0;
		try {
			// Exactly four bytes are supplied, which is what readInt consumes.
			value = inData.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
		
		 }
		return 0;
		
	}

	/**
	 * @return the connection
	 */
	@Override
	public Connection getConnection() {
		return connection;
	}

	/**
	 * @param connection the connection to set
	 */
	@Override
	public void setConnection(Connection connection) {
		// readCounterValue still casts whatever is set here to ComPortConnection.
		this.connection = connection;
	}

	/**
	 * @return the frameParser
	 */
	public FrameParser getFrameParser() {
		return frameParser;
	}

}
