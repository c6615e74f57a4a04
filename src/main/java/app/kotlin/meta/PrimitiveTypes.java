/*
 * Base for primitive type entries. It holds one shared PrimitiveType constant for each of eight
 * primitive kinds, from boolean to double.
 */
package app.kotlin.meta;

public abstract class PrimitiveTypes {
    public static final PrimitiveType BOOLEAN_TYPE = new PrimitiveType(Ws.c_2.BOOLEAN);
    public static final PrimitiveType CHAR_TYPE = new PrimitiveType(Ws.c_2.CHAR);
    public static final PrimitiveType BYTE_TYPE = new PrimitiveType(Ws.c_2.BYTE);
    public static final PrimitiveType SHORT_TYPE = new PrimitiveType(Ws.c_2.SHORT);
    public static final PrimitiveType INT_TYPE = new PrimitiveType(Ws.c_2.INT);
    public static final PrimitiveType FLOAT_TYPE = new PrimitiveType(Ws.c_2.FLOAT);
    public static final PrimitiveType LONG_TYPE = new PrimitiveType(Ws.c_2.LONG);
    public static final PrimitiveType DOUBLE_TYPE = new PrimitiveType(Ws.c_2.DOUBLE);

    @Override // java.lang.Object
    public final String toString() {
        // The text comes from BitStringCodec.describe, so every subclass prints the same way and
        // none can override it.
        return BitStringCodec.describe(this);
    }
}
