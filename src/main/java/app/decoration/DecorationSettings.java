/*
 * Pairs a TaggedWrapper, held in the field named settings, with a DelegateFactory whose only field
 * is a provider of CountryNameProvider. Each field is final and set once by its constructor.
 */
package app.decoration;

import app.config4.CountryNameProvider;
import app.dispatch9.TaggedWrapper;
import javax.inject.Provider;

public final class DecorationSettings {
    public final TaggedWrapper settings;
    /**
     * What each city item is built with: the country name of its row.
     */
    public final DelegateFactory delegateFactory;

    public DecorationSettings(TaggedWrapper taggedWrapper, DelegateFactory delegateFactory) {
        this.settings = taggedWrapper;
        this.delegateFactory = delegateFactory;
    }

    public static final class DelegateFactory {
        public final Provider<CountryNameProvider> flavorConfigProvider;

        /**
         * The Provider itself is kept, so a CountryNameProvider is obtained only when get is
         * called on it.
         */
        public DelegateFactory(Provider<CountryNameProvider> flavorConfigProvider) {
            this.flavorConfigProvider = flavorConfigProvider;
        }
    }
}
