/*
 * Defines the Oceania continent choice, with id 6 and its search-mask string resource, shared as
 * the INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class OceaniaContinent extends ContinentOption {
    public static final OceaniaContinent INSTANCE = new OceaniaContinent(6, StringResources.search_mask_continent_oceania);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two OceaniaContinent objects match even with
        // different ids, and the fixed hashCode agrees with that.
        return obj instanceof OceaniaContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return -1428869865;
    }

    @Override
    public final String toString() {
        return "Oceania";
    }

    public OceaniaContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
