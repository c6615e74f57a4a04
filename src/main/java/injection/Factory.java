package injection;

import dagger.android.AndroidInjector;

/** Builds the ActivityInjector for one instance: dagger-android's AndroidInjector.Factory. */
public interface Factory extends AndroidInjector.Factory<Object> {

    @Override
    ActivityInjector create(Object instance);
}
