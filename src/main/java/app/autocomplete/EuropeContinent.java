/*
 * Defines the Europe continent choice, with id 1 and its search-mask string resource, shared as
 * the INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class EuropeContinent extends ContinentOption {
    public static final EuropeContinent INSTANCE = new EuropeContinent(1, StringResources.search_mask_continent_europe);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two EuropeContinent objects match even with
        // different ids, and the fixed hashCode agrees with that.
        return obj instanceof EuropeContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return 1208660737;
    }

    @Override
    public final String toString() {
        return "Europe";
    }

    public EuropeContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
