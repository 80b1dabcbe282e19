/*
 * Checksum contract whose polynomial and start value are set as untyped objects.
 */
package org.belnenix.protocol;

public interface CRC<T> extends CheckSumm<T> {

	@Override
	public byte[] doHash(T object);

	public void setPolynom (Object polynom);

	public void setDefaultCRC (Object defaultCRC);
}
