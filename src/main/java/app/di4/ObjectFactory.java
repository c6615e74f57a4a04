/*
 * Factory whose get builds one of seven results, chosen by the kind fixed at construction. Each
 * call fetches from the shared SwitchingProvider. Kinds 0 to 2 wrap the fetched BuildConfigCleaner
 * in a new holder or provider. Kinds 3 and 5 reset it and return fixed strings. Kind 4 resets it,
 * hands the EUROPE environment to another call and returns that environment. Any other kind,
 * negative ones included, returns a new initializer. Nothing is cached, so every get creates a new
 * object or repeats the reset.
 */
package app.di4;

import payment3.SwitchingProvider;
import app.config4.BuildConfigCleaner;
import mivotec.MivoTecInitializer;

public final class ObjectFactory implements di.provider.Factory {
    public final int kind;
    public final SwitchingProvider delegate;

    public ObjectFactory(SwitchingProvider delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    public ObjectFactory(Object delegate, SwitchingProvider switchingProvider, int i) {
        this(switchingProvider, i);
    }

    // The kind selects which dependency is created.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                BuildConfigCleaner buildConfigCleaner = (BuildConfigCleaner) delegate.get();
              return new SessionHolder(buildConfigCleaner);
            case 1:
                BuildConfigCleaner buildConfigCleaner2 = (BuildConfigCleaner) delegate.get();
                return new DebugBuildProvider(buildConfigCleaner2);
            case 2:
                BuildConfigCleaner buildConfigCleaner3 = (BuildConfigCleaner) delegate.get();
                return new DebugBuildFlagProvider(buildConfigCleaner3);
            case 3:
                ((BuildConfigCleaner) delegate.get()).reset();
                return "YOUR_CLIENT_KEY";
            case 4:
                ((BuildConfigCleaner) delegate.get()).reset();
                com.adyen.checkout.core.Environment pair = com.adyen.checkout.core.Environment.EUROPE;
                e9.f_2.O(pair);
                return pair;
            case 5:
                ((BuildConfigCleaner) delegate.get()).reset();
                return "YOUR_PUBLIC_KEY";
            default:
                delegate.get();
                return new MivoTecInitializer();
        }
    }
}
