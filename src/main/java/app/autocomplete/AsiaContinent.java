/*
 * Defines the Asia continent choice, with id 4 and its search-mask string resource, shared as the
 * INSTANCE singleton.
 */
package app.autocomplete;

import app.resource.ids.StringResources;

public final class AsiaContinent extends ContinentOption {
    public static final AsiaContinent INSTANCE = new AsiaContinent(4, StringResources.search_mask_continent_asia);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality goes by class alone, so any two AsiaContinent objects match even with different
        // ids, and the fixed hashCode agrees with that.
        return obj instanceof AsiaContinent ? true : false;
    }

    @Override
    public final int hashCode() {
        return 944152041;
    }

    @Override
    public final String toString() {
        return "Asia";
    }

    public AsiaContinent(int id, int nameResId) {
        super(id, nameResId);
    }
}
