/*
 * Pairs two byte arrays; the constructor stores both references without copying them.
 */
package qr.encode;

public final class ByteArrayPair {

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public final byte[] first;
    public final byte[] second;
}
