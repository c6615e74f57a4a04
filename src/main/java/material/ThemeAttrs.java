/*
 * Each constant copies the Material library's R.attr id unchanged, so these are attribute ids to
 * resolve against a theme and not colour values.
 */
package material;

import com.google.android.material.R;

/**
 * The Material theme's colour attributes that the app resolves against its theme (theme.ThemeColorRole).
 */
public final class ThemeAttrs {
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int colorPrimarySurface = R.attr.colorPrimarySurface;
    public static final int colorPrimaryVariant = R.attr.colorPrimaryVariant;
    public static final int colorOnPrimary = R.attr.colorOnPrimary;
    public static final int colorSecondary = R.attr.colorSecondary;
    public static final int colorSecondaryVariant = R.attr.colorSecondaryVariant;
    public static final int colorOnSecondary = R.attr.colorOnSecondary;
    public static final int colorSurface = R.attr.colorSurface;
    public static final int colorSurfaceInverse = R.attr.colorSurfaceInverse;
    public static final int colorSurfaceVariant = R.attr.colorSurfaceVariant;
    public static final int colorOnSurfaceVariant = R.attr.colorOnSurfaceVariant;
    public static final int colorOnSurface = R.attr.colorOnSurface;

    /**
     * The private constructor leaves the class as a holder of constants that cannot be
     * instantiated.
     */
    private ThemeAttrs() {
    }
}
