/*
 * Gives a bottom-sheet fragment its androidInjector from the ProviderScope and its
 * viewModelFactory from the AppComponent. Kind 0 expects a LuggageSizesFragment and any other kind
 * a BrandDetailsFragment; InjectorModuleFactory creates kinds 0 and 1.
 */
package app.wiring;

import androidx.lifecycle.ViewModelProvider;

import app.injection3.InjectedBottomSheet;

import app.brand.details.BrandDetailsFragment;

import app.luggage3.LuggageSizesFragment;

import modulescope.ProviderScope;

import injection.ActivityInjector;

public final class ViewModelFactoryInjector implements ActivityInjector {
    public final int kind;
    public final AppComponent component;
    public final ProviderScope module;

    public ViewModelFactoryInjector(AppComponent component, ProviderScope module, int kind) {
        this.kind = kind;
        this.component = component;
        this.module = module;
    }

    @Override
    public final void injectMembers(Object target) {
        switch (kind) {
            case 0:
                {
                    // The target is cast to the concrete fragment and then used as an
                    // InjectedBottomSheet, so the assignment depends on that fragment being an
                    // InjectedBottomSheet. A target of the wrong type throws ClassCastException.
                    InjectedBottomSheet sheet = (LuggageSizesFragment) target;
                    sheet.androidInjector = module.provideAndroidInjector();
                    sheet.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
                    return;
                }
            default:
                {
                    InjectedBottomSheet sheet = (BrandDetailsFragment) target;
                    sheet.androidInjector = module.provideAndroidInjector();
                    sheet.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
                    return;
                }
        }
    }
}
