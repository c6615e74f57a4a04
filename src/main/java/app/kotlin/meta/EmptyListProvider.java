/*
 * Stateless Function0 singleton whose invoke returns the same constant E.a on every call.
 */
package app.kotlin.meta;

import Nr.E;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class EmptyListProvider implements Function0 {
    public static final EmptyListProvider INSTANCE = new EmptyListProvider();

    @Override
    public final Object invoke() {
        Set set = BitfieldCodecs.elements;
        return E.a;
    }
}
