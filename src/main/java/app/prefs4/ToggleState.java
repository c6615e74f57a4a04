package app.prefs4;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public enum ToggleState {
    /**
     * Keys happen to match the lowercase constant names, but getKey() returns the stored string.
     */
    ENABLED("enabled"), DISABLED("disabled");

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String key;

    ToggleState(String key) {
        this.key = key;
    }

    @NotNull
    @Contract(pure = true)
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    @Contract(pure = true)
    public final String getKey() {
        return key;
    }
}
