/*
 * Holds the OWEN parameters for a link and keeps them non-null, since the field starts with
 * defaults and setParameters rejects null. Both stream getters return null.
 */
package org.belnenix.protocol.owen;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.belnenix.protocol.Protocol;

public class OWEN_Protocol implements Protocol {

	private OWEN_ProtocolParameters parameters = new OWEN_ProtocolParameters();
	
	public OWEN_ProtocolParameters getParameters() {
		return parameters;
	}

	public void setParameters(OWEN_ProtocolParameters parameters) {
		if (parameters == null)
			throw new NullPointerException("OWEN parameters must be not null");
		this.parameters = parameters;
	}

	public OWEN_Protocol (){
		super();
	}
	
	/**
	 * A null argument keeps the default parameters instead of failing.
	 */
	public OWEN_Protocol (OWEN_ProtocolParameters _parameters) {
		this();
		if (_parameters != null)
		this.parameters = _parameters;
	}

        @Override
        public ObjectInputStream getInputStream() {
            return null;
        }

        @Override
        public ObjectOutputStream getOutputStream() {
            return null;
        }

}
