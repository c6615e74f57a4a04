package app.result;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Codes 600, 650 and 660 lie above the HTTP status classes 1xx to 5xx, so they cannot match a real
 * server status.
 */
public enum NetworkErrorCode {
    ERR_CONNECTION(600, "err_connection"),
    ERR_INVALID_JSON(650, "err_invalid_json"),
    ERR_INTERNAL(660, "err_internal");

    private final int code;
    private final String error;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private NetworkErrorCode(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getError() {
        return this.error;
    }
}
