/*
 * Defines the Africa continent choice, with id 5 and its search-mask string resource, shared as
 * the INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class AfricaContinent extends ContinentOption {
    public static final AfricaContinent INSTANCE = new AfricaContinent(5, StringResources.search_mask_continent_africa);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two AfricaContinent objects match even with
        // different ids, and the fixed hashCode agrees with that.
        return obj instanceof AfricaContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return 1080285145;
    }

    @Override
    public final String toString() {
        return "Africa";
    }

    public AfricaContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
