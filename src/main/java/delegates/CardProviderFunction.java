/*
 * Wraps five captured values as a one-argument function. Each invoke passes them, together with
 * its single argument, to v2.a and returns that result, so one instance reuses the same card
 * context on every call.
 */
package delegates;

import bo.app.g7;
import bo.app.k7;
import bo.app.v2;

import kotlin.jvm.functions.Function1;

import com.braze.enums.CardKey;
import com.braze.storage.ICardStorageProvider;

import org.json.JSONArray;

/**
 * One-argument function that hands the captured card context and its argument to v2.
 */
public final class CardProviderFunction implements Function1 {
    public final JSONArray jsonCards;
    public final CardKey.Provider provider;
    public final g7 settings;
    public final ICardStorageProvider storage;
    public final k7 cache;

    public CardProviderFunction(JSONArray jsonCards, CardKey.Provider provider, g7 settings, ICardStorageProvider storage, k7 cache) {
        this.provider = provider;
        this.settings = settings;
        this.storage = storage;
        this.cache = cache;
        this.jsonCards = jsonCards;
    }

    @Override
    public final Object invoke(Object arg) {
        // The JSONArray comes first in the constructor but goes fifth here, after provider,
        // settings, storage and cache. The invoke argument goes last as a plain Object, with no
        // check or cast.
        return v2.a(provider, settings, storage, cache, jsonCards, arg);
    }
}
