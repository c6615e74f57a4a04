/*
 * Maps a provider id to a freshly built injector factory. Each get call constructs a new
 * ActivityInjectorFactory or ComponentFactory over the component's self field, with a second id
 * fixed by the switch. Provider ids and factory ids differ, so the switch is a lookup table rather
 * than a pass-through. For example, provider id 0 yields ActivityInjectorFactory id 3, which
 * builds ComponentHolder injectors for AdyenIdealActivity.
 */
package app.wiring;

import di.provider.Provider3;

public final class ActivityProvider implements Provider3 {

    // Selects which injector factory this provider returns.
    public final int caseId;
    public final AppComponent component;

    public ActivityProvider(AppComponent appComponent, int i) {
        this.caseId = i;
        this.component = appComponent;
    }

    /**
     * Returns a new factory on every call; nothing is stored between calls.
     */
    @Override
    public final Object get() {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        switch (i) {
            case 0:
                return new ActivityInjectorFactory(appComponent.self, 3);
            case 1:
                return new ActivityInjectorFactory(appComponent.self, 7);
            case 2:
                return new ComponentFactory(appComponent.self, 4);
            case 3:
                return new ActivityInjectorFactory(appComponent.self, 8);
            case 4:
                return new ActivityInjectorFactory(appComponent.self, 6);
            case 5:
                return new ActivityInjectorFactory(appComponent.self, 2);
            case 6:
                return new ComponentFactory(appComponent.self, 5);
            case 7:
                return new ComponentFactory(appComponent.self, 6);
            case 8:
                return new ActivityInjectorFactory(appComponent.self, 4);
            case 9:
                return new ComponentFactory(appComponent.self, 14);
            case 10:
                return new ActivityInjectorFactory(appComponent.self, 13);
            case 11:
                return new ComponentFactory(appComponent.self, 15);
            case 12:
                return new ComponentFactory(appComponent.self, 16);
            case 13:
                return new ComponentFactory(appComponent.self, 17);
            case 14:
                return new ComponentFactory(appComponent.self, 19);
            case 15:
                return new ComponentFactory(appComponent.self, 20);
            case 16:
                return new ActivityInjectorFactory(appComponent.self, 0);
            case 17:
                return new ActivityInjectorFactory(appComponent.self, 27);
            // ActivityInjectorFactory has no case 29, so this factory always takes its default
            // branch and builds InteractionInjector with variant 1.
            case 18:
                return new ActivityInjectorFactory(appComponent.self, 29);
            case 19:
                return new ActivityInjectorFactory(appComponent.self, 28);
            case 20:
                return new ActivityInjectorFactory(appComponent.self, 16);
            case 21:
                return new ComponentFactory(appComponent.self, 1);
            case 22:
                return new ComponentFactory(appComponent.self, 2);
            case 23:
                return new ActivityInjectorFactory(appComponent.self, 18);
            case 24:
                return new ActivityInjectorFactory(appComponent.self, 20);
            case 25:
                return new ActivityInjectorFactory(appComponent.self, 12);
            case 26:
                return new ActivityInjectorFactory(appComponent.self, 23);
            // Reached by id 27 and by any larger or negative id; ActivityInjectorFactory id 19
            // builds a ScreenInjector.
            default:
                return new ActivityInjectorFactory(appComponent.self, 19);
        }
    }
}
