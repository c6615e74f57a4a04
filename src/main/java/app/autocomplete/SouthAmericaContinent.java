/*
 * Defines the South America continent choice, with id 3 and its search-mask string resource,
 * shared as the INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class SouthAmericaContinent extends ContinentOption {
    public static final SouthAmericaContinent INSTANCE = new SouthAmericaContinent(3, StringResources.search_mask_continent_south_america);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two SouthAmericaContinent objects match even with
        // different ids, and the fixed hashCode agrees with that.
        return obj instanceof SouthAmericaContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return -1983433312;
    }

    @Override
    public final String toString() {
        return "SouthAmerica";
    }

    public SouthAmericaContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
