/*
 * Provider that builds a new object on every get(). Kind 0 yields an AppSettingsOpener and any
 * other kind yields a SettingsDependencies. Both are built from a Context and a
 * BuildConfigResetter taken fresh from the two injected providers on each call.
 */
package app.provider3;

import android.content.Context;

import di.provider.Provider2;


import payment3.SwitchingProvider;

import app.config4.BuildConfigResetter;

public final class ServiceFactory implements Provider2 {

    public final SwitchingProvider dependencyProvider;
    public final Provider2 contextProvider;
    public final int kind;

    public ServiceFactory(Provider2 dependencyProvider, SwitchingProvider contextProvider, int kind) {
        this.kind = kind;
        // The first argument is stored as contextProvider, which get() reads as the Context, and
        // the second as dependencyProvider, which supplies the BuildConfigResetter.
        this.contextProvider = dependencyProvider;
        this.dependencyProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Object result = null;
        switch (this.kind) {
            case 0:
                final Context context = (Context) this.contextProvider.get();
                final BuildConfigResetter configResetter =
                        (BuildConfigResetter) this.dependencyProvider.get();
                result = new AppSettingsOpener(context, configResetter);
                break;
            default:
                final Context context2 = (Context) this.contextProvider.get();
                final BuildConfigResetter configResetter2 =
                        (BuildConfigResetter) this.dependencyProvider.get();
                result = new SettingsDependencies(context2, configResetter2);
                break;
        }
        return result;
    }
}
