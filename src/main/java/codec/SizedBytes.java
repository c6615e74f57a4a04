/*
 * Holds an int length and a byte array, and passes the endianness flag on to BitStringCodec.
 */
package codec;

import bitcodec.BitStringCodec;

public final class SizedBytes extends BitStringCodec {

	public int   length;
	public byte[] data;

	public SizedBytes(boolean littleEndian) {
		super(littleEndian);
	}
}
