package contextfactory;

import android.content.Context;
import di.provider.Provider3;
import javax.inject.Provider;

/** Kind 19: the resources of the context that {@code context} gives, read on every get(). */
public final class ContextProviderFactory implements Provider3 {
    public final Provider<?> context;
    public final int kind;

    public ContextProviderFactory(Provider<?> context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind != 19) {
            throw new IllegalStateException("No context binding of kind " + kind);
        }
        return ((Context) context.get()).getResources();
    }
}
