package org.belnenix.protocol.owen;

public class FrameFactory {
	
	private OWEN_ProtocolParameters parameters;
	
	/**
	 * Null falls back to a fresh default set, so parameters is never null.
	 */
	public  FrameFactory (OWEN_ProtocolParameters _parameters){
		this.setParameters(new OWEN_ProtocolParameters());
		if (_parameters != null)
			this.setParameters(_parameters);
	}
	
	/**
	 * Request frame for the named parameter: address and flag bytes, the name hash, then the frame
	 * CRC over those four bytes, high bytes first.
	 */
	public Frame getFrame (String RequestName){
		Byte[] codes = new CommandParser().parse(RequestName);
		// The hash takes four codes, padded with the space code, each in the top seven bits.
		byte[] name = new byte[4];
		for (int i = 0; i < name.length; i++)
			name[i] = (byte) ((i < codes.length ? codes[i] : 78) << 1);
		byte[] hash = new OWEN_Hash().doHash(name);
		int address = parameters.getAddress();
		int requestBit = parameters.isRequestBit() ? 0x10 : 0;
		Byte[] bytes = parameters.isShortAddress()
				? new Byte[] {(byte) address, (byte) requestBit, hash[0], hash[1], 0, 0}
				: new Byte[] {(byte) (address >> 3), (byte) ((address & 7) << 5 | requestBit), hash[0], hash[1], 0, 0};
		int crc = frameCRC(bytes, 4);
		bytes[4] = (byte) (crc >> 8);
		bytes[5] = (byte) crc;
		return new Frame(bytes);
	}

	/**
	 * CRC-16 with polynomial 0x8F57 and start 0 over all eight bits of each byte, top bit first.
	 */
	private int frameCRC (Byte[] bytes, int count){
		int crc = 0;
		for (int i = 0; i < count; i++)
			for (int j = 7; j >= 0; j--)
				crc = (((crc >> 15) ^ (bytes[i] >> j)) & 1) != 0 ? (crc << 1 ^ 0x8F57) & 0xFFFF : crc << 1 & 0xFFFF;
		return crc;
	}

	public OWEN_ProtocolParameters getParameters() {
		return parameters;
	}

	public void setParameters(OWEN_ProtocolParameters parameters) {
		if (parameters == null)
			throw new NullPointerException("cant set parameters as null");
		this.parameters = parameters;
	}


}
