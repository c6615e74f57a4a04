/*
 * Builds a duration-formatting dependency bundle whose type depends on the id chosen at
 * construction. get() reads the context and formatter providers again on each call and returns a
 * newly created object. Id 0 gives TripDurationDependencies. Any other id gives
 * DurationDependencies, for example 1, 7 or a negative number. Both branches use the same two
 * providers, so only the returned type differs.
 */
package app.di9;

import android.content.Context;

import app.text.DurationFormatter;

import di.provider.Provider2;

import formatting.FormatterProvider;

import inject.InstanceFactory;

import duration.DurationDependencies;

public final class ServiceProvider implements InstanceFactory {
    public final int id;
    public final Provider2 contextProvider;
    public final FormatterProvider formatterProvider;

    public ServiceProvider(Provider2 dependencyProvider, FormatterProvider formatterProvider, int id) {
        this.id = id;
        this.contextProvider = dependencyProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                {
                    Context context = (Context) this.contextProvider.get();
                    DurationFormatter durationFormatter = (DurationFormatter) this.formatterProvider.get();
                    return new TripDurationDependencies(context, durationFormatter);
                }
            default:
                {
                    Context context = (Context) this.contextProvider.get();
                    DurationFormatter durationFormatter = (DurationFormatter) this.formatterProvider.get();
                    return new DurationDependencies(context, durationFormatter);
                }
        }
    }
}
