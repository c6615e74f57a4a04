package app.prefs4;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public enum PromptOutcome {
    /**
     * REJECTED's key is "declined", not its lowercase name, so look entries up through getKey(),
     * never name().
     */
    SHOWN("shown"), ACCEPTED("accepted"), REJECTED("declined");

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String key;

    PromptOutcome(String key) {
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
