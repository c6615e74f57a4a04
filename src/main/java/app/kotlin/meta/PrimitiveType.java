/*
 * Primitive type entry holding one kind value fixed at construction.
 */
package app.kotlin.meta;

public final class PrimitiveType extends PrimitiveTypes {
    public final Ws.c_2 kind;

    public PrimitiveType(Ws.c_2 kind) {
        this.kind = kind;
    }
}
