/*
 * Holds one SearchResultsInjector, given at construction, in a final field.
 */
package app.luggage;

import app.injection.SearchResultsInjector;

public final class LuggageHolder {

    public final SearchResultsInjector source;

    public LuggageHolder(SearchResultsInjector source) {
        this.source = source;
    }
}
