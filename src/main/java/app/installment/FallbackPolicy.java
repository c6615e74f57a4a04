package app.installment;

import app.network.SerializerUtils;

public final class FallbackPolicy extends SerializerUtils {
    /**
     * Shared instance; the class adds no fields of its own.
     */
    public static final FallbackPolicy INSTANCE = new FallbackPolicy();
}
