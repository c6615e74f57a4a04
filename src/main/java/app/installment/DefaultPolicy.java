package app.installment;

import app.network.SerializerUtils;

public final class DefaultPolicy extends SerializerUtils {
    /**
     * Shared instance; the class adds no fields of its own.
     */
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();
}
