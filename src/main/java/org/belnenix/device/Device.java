package org.belnenix.device;

import org.belnenix.connection.Connection;
import org.belnenix.protocol.Protocol;

/**
 * A device reached over a Connection and spoken to through a Protocol; subclasses tell listeners
 * when data is available.
 */
public abstract class Device {
	private Connection connection;
	private Protocol protocol;

	public abstract void addDataAvailiableListener(DataAvailiableListener listener);

	public abstract void removeDataAvailiableListener(DataAvailiableListener listener);

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}
}
