/*
 * Runs GetConfigurationWorker through AppWorkers, using the worker factory from the application's
 * ConfigurationModule, against the backend BackendTest provides. It then reads back what the
 * worker stored from that same module: the supported currencies, the resolved currency, the cached
 * product types and their mapping. The worker has to succeed first, because every later check
 * reads what it wrote.
 */
package de.braberio.configurations;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.injection.ConfigurationModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendTest;
import de.braberio.configurations.data.usecase.GetConfigurationWorker;
import de.braberio.storage.entity.configuration.LocalCurrency;
import de.braberio.testing.AppWorkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The configuration worker, as the application's worker factory creates it, stores the backend's configuration. */
@RunWith(RobolectricTestRunner.class)
public class GetConfigurationWorkerTest extends BackendTest {

    @Test
    public void fetchedCurrenciesAndProductTypesAreStored() throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        ConfigurationModule configuration = app.getAppInjector().getConfiguration();
        // The worker gets no input data, so it relies only on the backend's answer.
        assertEquals(ListenableWorker.Result.success(),
                AppWorkers.run(app, configuration.getWorkerFactory(), GetConfigurationWorker.class, Data.EMPTY));

        List<String> codes = new ArrayList<>();
        for (LocalCurrency currency : configuration.getCurrencies().loadSupportedCurrencies()) codes.add(currency.getCode());
        // List equality is ordered, so the currencies must be stored in this order, not just be
        // present.
        assertEquals(List.of("EUR", "CZK"), codes);
        assertEquals("EUR", configuration.getCurrencies().resolveCurrency().getCode());
        assertTrue(configuration.getProductTypes().loadCachedOrDefault().containsKey("adult"));
        // The "Any-Any" entry must map to these three product type codes in exactly this order.
        assertEquals(List.of("adult", "children", "bike_slot"), configuration.getProductTypes().loadMapping().get("Any-Any"));
    }
}
