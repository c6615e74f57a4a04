package injection;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of one instance (an activity, fragment, service or receiver). As a
 * dagger-android AndroidInjector, inject(instance) does what injectMembers(instance) does.
 */
public interface ActivityInjector extends AndroidInjector<Object>, MembersInjector<Object> {

    @Override
    void injectMembers(Object instance);

    @Override
    default void inject(Object instance) {
        injectMembers(instance);
    }
}
