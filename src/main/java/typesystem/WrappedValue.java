/*
 * An abstract subclass of BitStringCodec whose constructor passes its argument straight to the
 * superclass.
 */
package typesystem;

public abstract class WrappedValue extends BitStringCodec {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
