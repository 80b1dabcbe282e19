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
	
	public Frame getFrame (String RequestName){
		return null;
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
