package consent;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ButtonType {
    LINK,
    BUTTON,
    MORE_LINK_BUTTON;

    /**
     * Created once from values() when the class loads; every getEntries call shares it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
