package app.prefs4;

import collections.ItemList;
import coroutines.CoroutineUtils;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public enum ToggleState {
    /**
     * Keys happen to match the lowercase constant names, but getKey() returns the stored string.
     */
    ENABLED("enabled"), DISABLED("disabled");

    @NotNull
    private static final ItemList entries = CoroutineUtils.enumEntries(values());

    private final String key;

    ToggleState(String key) {
        this.key = key;
    }

    @NotNull
    @Contract(pure = true)
    public static ItemList getEntries() {
        return entries;
    }

    @NotNull
    @Contract(pure = true)
    public final String getKey() {
        return key;
    }
}
