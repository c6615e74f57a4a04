package signature;

import android.content.res.Resources;
import app.melvarex.SignatureResult;
import javax.inject.Provider;
import theme.StringResolver;

/**
 * The passenger rows' strings and resources as the ticket details graph gives them: {@code strings}
 * yields the app's StringResolver, {@code resources} the context's Resources
 * (contextfactory.ContextProviderFactory kind 19).
 */
public final class JvmSignatureProvider implements SignatureResult {
    public final Provider<?> strings;
    public final Provider<?> resources;

    public JvmSignatureProvider(Provider<?> strings, Provider<?> resources) {
        this.strings = strings;
        this.resources = resources;
    }

    @Override
    public final Provider<StringResolver> getFormatterProvider() {
        return () -> (StringResolver) strings.get();
    }

    @Override
    public final Provider<Resources> getResourcesProvider() {
        return () -> (Resources) resources.get();
    }
}
