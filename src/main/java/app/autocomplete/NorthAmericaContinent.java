/*
 * Defines the North America continent choice, with id 2 and its search-mask string resource,
 * shared as the INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class NorthAmericaContinent extends ContinentOption {
    public static final NorthAmericaContinent INSTANCE = new NorthAmericaContinent(2, StringResources.search_mask_continent_north_america);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two NorthAmericaContinent objects match even with
        // different ids, and the fixed hashCode agrees with that.
        return obj instanceof NorthAmericaContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return -2039306392;
    }

    @Override
    public final String toString() {
        return "NorthAmerica";
    }

    public NorthAmericaContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
