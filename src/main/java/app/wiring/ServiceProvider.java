/*
 * Works like ActivityProvider with its own table: each get builds a new ActivityInjectorFactory or
 * ComponentFactory over the component's self field, with the factory id fixed per provider id. The
 * ids passed here fill exactly the gaps ActivityProvider leaves. Together the two cover each
 * ActivityInjectorFactory id from 0 to 29 and each ComponentFactory id from 0 to 27 exactly once.
 */
package app.wiring;

import di.provider.Provider3;

public final class ServiceProvider implements Provider3 {

    // Selects which injector factory this provider returns.
    public final int caseId;
    public final AppComponent component;

    public ServiceProvider(AppComponent appComponent, int i) {
        this.caseId = i;
        this.component = appComponent;
    }

    /**
     * Nothing is cached: every call returns a new factory, and an unmatched id is not rejected.
     */
    @Override
    public final Object get() {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        switch (i) {
            case 0:
                return new ComponentFactory(appComponent.self, 3);
            case 1:
                return new ComponentFactory(appComponent.self, 8);
            case 2:
                // Example: provider id 2 gives ActivityInjectorFactory id 26, which casts the
                // created object to InvoiceActivity and builds a y_2 with a new FontRequestConfig.
                return new ActivityInjectorFactory(appComponent.self, 26);
            case 3:
                return new ActivityInjectorFactory(appComponent.self, 15);
            case 4:
                return new ComponentFactory(appComponent.self, 0);
            case 5:
                return new ActivityInjectorFactory(appComponent.self, 24);
            case 6:
                return new ComponentFactory(appComponent.self, 13);
            case 7:
                return new ActivityInjectorFactory(appComponent.self, 11);
            case 8:
                return new ActivityInjectorFactory(appComponent.self, 14);
            case 9:
                return new ComponentFactory(appComponent.self, 23);
            case 10:
                return new ComponentFactory(appComponent.self, 18);
            case 11:
                return new ComponentFactory(appComponent.self, 22);
            case 12:
                return new ComponentFactory(appComponent.self, 21);
            case 13:
                return new ComponentFactory(appComponent.self, 12);
            case 14:
                return new ComponentFactory(appComponent.self, 10);
            case 15:
                return new ActivityInjectorFactory(appComponent.self, 21);
            case 16:
                return new ActivityInjectorFactory(appComponent.self, 25);
            case 17:
                return new ComponentFactory(appComponent.self, 26);
            case 18:
                return new ComponentFactory(appComponent.self, 24);
            case 19:
                return new ActivityInjectorFactory(appComponent.self, 10);
            // Provider id 20 leads to factory id 9, whose create ignores its argument and returns
            // InteractionInjector variant 0.
            case 20:
                return new ActivityInjectorFactory(appComponent.self, 9);
            case 21:
                return new ComponentFactory(appComponent.self, 27);
            case 22:
                return new ComponentFactory(appComponent.self, 11);
            case 23:
                return new ActivityInjectorFactory(appComponent.self, 17);
            case 24:
                return new ActivityInjectorFactory(appComponent.self, 22);
            case 25:
                return new ComponentFactory(appComponent.self, 9);
            case 26:
                return new ComponentFactory(appComponent.self, 25);
            case 27:
                return new ActivityInjectorFactory(appComponent.self, 1);
            case 28:
                return new ComponentFactory(appComponent.self, 7);
            // Ids 29 and up, and negative ids, land here and give factory id 5, which builds
            // ComponentHolder injectors for AdyenOnlineBankingPLActivity.
            default:
                return new ActivityInjectorFactory(appComponent.self, 5);
        }
    }
}
