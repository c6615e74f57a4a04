/*
 * Pairs a Dispatcher, held in the field named preferences, with a DelegateFactory holding a
 * provider of StringResolver. Both fields are final and set once by the constructor.
 */
package app.decoration;

import app.dispatch9.Dispatcher;
import javax.inject.Provider;
import theme.StringResolver;

public final class PreferencesWrapper {
    public final Dispatcher preferences;
    /**
     * What each continent header is built with: the resolver of its name.
     */
    public final DelegateFactory delegateFactory;

    public PreferencesWrapper(Dispatcher dispatcher, DelegateFactory delegateFactory) {
        this.preferences = dispatcher;
        this.delegateFactory = delegateFactory;
    }

    public static final class DelegateFactory {
        public final Provider<StringResolver> stringResolverProvider;

        /**
         * Keeping the Provider rather than a resolver means a StringResolver is obtained only when
         * get is called.
         */
        public DelegateFactory(Provider<StringResolver> stringResolverProvider) {
            this.stringResolverProvider = stringResolverProvider;
        }
    }
}
