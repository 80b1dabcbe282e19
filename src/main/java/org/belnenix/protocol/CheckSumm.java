/*
 * Contract for computing checksum bytes from a value of type T.
 */
package org.belnenix.protocol;

public interface CheckSumm <T> {
	public byte[] doHash(T object);
}
