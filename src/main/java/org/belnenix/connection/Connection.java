/*
 * Contract for links that open, close and expose their underlying handle object.
 */
package org.belnenix.connection;

public interface Connection {
	public void connect();
	public void disconnect();
	public Object getDescriptor();
}
