package bitcodec;

/**
 * Base of the byte holders in codec: the byte order that their contents are read and written in,
 * fixed at construction.
 */
public abstract class BitStringCodec {

    public final boolean littleEndian;

    protected BitStringCodec(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }
}
