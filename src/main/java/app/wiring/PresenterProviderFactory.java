/*
 * Supplies a new PresenterFactory on each get(), built from the component and state fields of the
 * SearchResultsInjector it holds, with the kind remapped. ComponentFactory's kind 16 creates four
 * of these, one per provider field, after setting both of those fields.
 */
package app.wiring;

import di.provider.Provider3;
import app.injection.SearchResultsInjector;

public final class PresenterProviderFactory implements Provider3 {
    public final SearchResultsInjector module;
    public final int kind;

    public PresenterProviderFactory(SearchResultsInjector searchResultsInjector, int i) {
        this.kind = i;
        this.module = searchResultsInjector;
    }

    @Override // di.provider.ObjectProvider
    public final Object get() {
        SearchResultsInjector searchResultsInjector;
        // Provider kinds 0, 1, 2 and any other value map to PresenterFactory kinds 2, 1, 3 and 0.
        // For example, provider kind 2 yields a factory whose create() expects a
        // TripDetailsFragment.
        switch (this.kind) {
            case 0:
                searchResultsInjector = this.module;
                // component must hold an AppComponent and state a SearchResultsInjector, or the
                // casts throw ClassCastException.
                return new PresenterFactory((AppComponent) searchResultsInjector.component, (SearchResultsInjector) searchResultsInjector.state, 2);
            case 1:
                searchResultsInjector = this.module;
                return new PresenterFactory((AppComponent) searchResultsInjector.component, (SearchResultsInjector) searchResultsInjector.state, 1);
            case 2:
                searchResultsInjector = this.module;
                return new PresenterFactory((AppComponent) searchResultsInjector.component, (SearchResultsInjector) searchResultsInjector.state, 3);
            default:
                searchResultsInjector = this.module;
                return new PresenterFactory((AppComponent) searchResultsInjector.component, (SearchResultsInjector) searchResultsInjector.state, 0);
        }
    }
}
