/*
 * Pairs a TaggedHolder2, held in the field named resources, with a DelegateFactory that keeps two
 * providers, one of DistanceFormatter and one of StringResolver. Every field is final and set by a
 * constructor, so nothing in the wrapper can be reassigned after it is built.
 */
package app.decoration;

import app.core.misc.TaggedHolder2;
import app.distance.DistanceFormatter;
import javax.inject.Provider;
import theme.StringResolver;

public final class ResourcesWrapper {
    public final TaggedHolder2 resources;
    /**
     * What each nearby-city item is built with: its distance text and accessibility string.
     */
    public final DelegateFactory delegateFactory;

    public ResourcesWrapper(TaggedHolder2 taggedHolder2, DelegateFactory delegateFactory) {
        this.resources = taggedHolder2;
        this.delegateFactory = delegateFactory;
    }

    public static final class DelegateFactory {
        public final Provider<DistanceFormatter> distanceFormatterProvider;
        public final Provider<StringResolver> stringResolverProvider;

        /**
         * Both providers are stored as given, so a DistanceFormatter or StringResolver is obtained
         * only when get is called on its provider.
         */
        public DelegateFactory(Provider<DistanceFormatter> distanceFormatterProvider,
                               Provider<StringResolver> stringResolverProvider) {
            this.distanceFormatterProvider = distanceFormatterProvider;
            this.stringResolverProvider = stringResolverProvider;
        }
    }
}
