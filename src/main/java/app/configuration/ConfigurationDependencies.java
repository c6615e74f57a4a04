/*
 * Loads the configuration with a blocking remote call and converts the network entities into
 * storage entities. Currencies become a list of LocalCurrency and product types become a map of
 * LocalProductType. The passenger rules and messages are passed through without change. invoke
 * reads only the RemoteApi; the cache, converter factory and listener are just held.
 */
package app.configuration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;

import de.braberio.network.entity.configuration.ConfigurationResponse;
import de.braberio.network.entity.configuration.RemoteCurrency;
import de.braberio.network.entity.configuration.RemoteProductType;
import de.braberio.storage.entity.configuration.LocalConfiguration;
import de.braberio.storage.entity.configuration.LocalCurrency;
import de.braberio.storage.entity.configuration.LocalProductType;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

public final class ConfigurationDependencies {
    public final RemoteApi config;
    public final Marker cache;
    public final Converter.Factory clock;
    public final Listener logger;

    public ConfigurationDependencies(RemoteApi remoteApi,
                              Marker cache, Converter.Factory defaultClock, Listener logger2) {
        this.config = remoteApi;
        this.cache = cache;
        this.clock = defaultClock;
        this.logger = logger2;
    }

    /**
     * Fetches the app's configuration from the backend. A failed call or a response without a
     * body throws, so the caller keeps its stored configuration.
     */
    public LocalConfiguration invoke() throws IOException {
        // execute() blocks the calling thread, and a transport failure surfaces as the IOException
        // declared on invoke.
        Response<ConfigurationResponse> response = config.getConfiguration().execute();
        ConfigurationResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            // HttpException keeps the response, so the caller can still read the status code even
            // when the failure was only a missing body.
            throw new HttpException(response);
        }
        List<LocalCurrency> currencies = new ArrayList<>();
        // The list keeps the remote order, so the first currency received stays first.
        for (RemoteCurrency currency : body.getCurrencies()) {
            currencies.add(new LocalCurrency(currency.getCode(), currency.getFormat(), currency.getHtmlFormat()));
        }
        // LinkedHashMap keeps the remote key order. Because the source is itself a map, no key can
        // overwrite another.
        Map<String, LocalProductType> productTypes = new LinkedHashMap<>();
        for (Map.Entry<String, RemoteProductType> entry : body.getProductTypes().entrySet()) {
            RemoteProductType type = entry.getValue();
            productTypes.put(entry.getKey(), new LocalProductType(type.getType(), type.getName(),
                    type.getDescription(), type.getDefaultAmount(), type.getMaxAmount()));
        }
        return new LocalConfiguration(currencies, body.getDefaultCurrency(), productTypes,
                body.getCountryPassengerRules(), body.getCountryPassengerMessages());
    }
}
