/*
 * Holds one SearchResultsCallback in a public final field named state.
 */
package app.listeners2;

import app.search.results.SearchResultsCallback;

public final class StateHolder {
    public final SearchResultsCallback state;

    public StateHolder(SearchResultsCallback state) {
        this.state = state;
    }
}
