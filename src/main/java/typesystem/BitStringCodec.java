package typesystem;

/**
 * Base of the type system's value holders: the value that a subclass wraps, kept as given.
 */
public abstract class BitStringCodec {

    public final Object value;

    protected BitStringCodec(Object value) {
        this.value = value;
    }
}
