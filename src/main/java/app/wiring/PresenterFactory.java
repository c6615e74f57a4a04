/*
 * Creates the injector for one of four search-related fragments, picked by kind, and passes each
 * the shared component and the SearchResultsInjector this factory was built with.
 * PresenterProviderFactory makes these factories and chooses their kind numbers.
 */
package app.wiring;

import com.google.android.gms.internal.measurement.T1_2;
import injection.ActivityInjector;
import injection.Factory;
import app.injection.SearchResultsInjector;
import app.brand.details.BrandDetailsFragment;
import app.brand.details.TripDetailsFragment;
import app.searchcart.SearchResultsCartFragment;
import app.search.results.SearchResultsFragment;
import app.core.misc.IdGenerator;
import app.core.misc.TaggedHolder;
import app.dispatch5.TaggedDelegate;

public final class PresenterFactory implements Factory {
    public final AppComponent component;
    public final SearchResultsInjector module;
    public final int kind;

    public PresenterFactory(AppComponent appComponent, SearchResultsInjector searchResultsInjector, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = searchResultsInjector;
    }

    @Override // injection.Factory
    public final ActivityInjector create(Object obj) {
        // Kinds 0, 1 and 2 expect BrandDetailsFragment, SearchResultsCartFragment and
        // SearchResultsFragment. Any other kind, such as the 3 that PresenterProviderFactory
        // passes, expects TripDetailsFragment, and a wrong argument fails the cast.
        switch (this.kind) {
            case 0:
                BrandDetailsFragment injectTarget = (BrandDetailsFragment) obj;
                // The branches pass the fixed numbers 24, 22, 22 and 26 first. The cart and
                // results fragments share 22 but use different injector classes.
                return new IdGenerator(24, this.component, this.module);
            case 1:
                SearchResultsCartFragment injectTarget2 = (SearchResultsCartFragment) obj;
                return new TaggedHolder(22, this.component, this.module);
            case 2:
                SearchResultsFragment injectTarget3 = (SearchResultsFragment) obj;
                return new TaggedDelegate(22, this.component, this.module);
            default:
                TripDetailsFragment injectTarget4 = (TripDetailsFragment) obj;
                return new T1_2(26, this.component, this.module);
        }
    }
}
