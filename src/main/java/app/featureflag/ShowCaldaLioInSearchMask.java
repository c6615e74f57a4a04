/*
 * Declares a flag type whose static field SHOW_EXPLORATION_MAP_IN_SEARCH_MASK holds the key
 * "android_show_exploration_map_in_search_mask".
 */
package app.featureflag;

public final class ShowCaldaLioInSearchMask extends FeatureFlag2 {
    /**
     * This is the single shared instance; lookups by equality match any
     * ShowCaldaLioInSearchMask.
     */
    public static final ShowCaldaLioInSearchMask SHOW_EXPLORATION_MAP_IN_SEARCH_MASK = new ShowCaldaLioInSearchMask("android_show_exploration_map_in_search_mask");

    public ShowCaldaLioInSearchMask(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowCaldaLioInSearchMask);
    }

    @Override
    public final int hashCode() {
        // Constant hash for every instance, consistent with the class-only check in equals.
        return -343057723;
    }

    @Override
    public final String toString() {
        // Returns the class name, which matches neither the key nor the field name.
        return "ShowCaldaLioInSearchMask";
    }
}
