package app.result;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Each constant maps to the lowercase error string returned by getError, in declaration order.
 */
public enum ApiErrorType {
    BROKEN_API_CONTRACT("broken_api_contract"),
    GENERIC_API_ERROR("generic_api_error"),
    ADYEN_SDK_ERROR("adyen_sdk_error");

    private final String error;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private ApiErrorType(String error) {
        this.error = error;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getError() {
        return this.error;
    }
}
