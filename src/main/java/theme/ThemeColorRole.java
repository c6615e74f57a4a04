package theme;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import material.ThemeAttrs;

/**
 * Each role keeps one ThemeAttrs attribute id, returned by getValue.
 */
public enum ThemeColorRole {
    PRIMARY(ThemeAttrs.colorPrimary),
    PRIMARY_SURFACE(ThemeAttrs.colorPrimarySurface),
    PRIMARY_VARIANT(ThemeAttrs.colorPrimaryVariant),
    ON_PRIMARY(ThemeAttrs.colorOnPrimary),
    SECONDARY(ThemeAttrs.colorSecondary),
    SECONDARY_VARIANT(ThemeAttrs.colorSecondaryVariant),
    ON_SECONDARY(ThemeAttrs.colorOnSecondary),
    SURFACE(ThemeAttrs.colorSurface),
    SURFACE_INVERSE(ThemeAttrs.colorSurfaceInverse),
    SURFACE_VARIANT(ThemeAttrs.colorSurfaceVariant),
    ON_SURFACE_VARIANT(ThemeAttrs.colorOnSurfaceVariant),
    ON_SURFACE(ThemeAttrs.colorOnSurface);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Stored per constant, so reordering constants changes ordinals but not the attribute each
     * role returns.
     */
    private final int value;

    ThemeColorRole(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
