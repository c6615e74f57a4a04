package app.melvarex;

import android.content.res.Resources;
import javax.inject.Provider;
import theme.StringResolver;

/**
 * What a ticket's passenger rows are written with (app.session4.ResultHolder keeps one): the app's
 * strings and the resources, each read when a row is made.
 */
public interface SignatureResult {
    Provider<StringResolver> getFormatterProvider();

    Provider<Resources> getResourcesProvider();
}
