package de.braberio.configurations;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.injection.ConfigurationModule;
import app.injection.NetworkModule;
import de.braberio.app.FlixApp;
import de.braberio.backend.BackendStandIn;
import de.braberio.configurations.data.usecase.GetConfigurationWorker;
import de.braberio.storage.entity.configuration.LocalCurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The configuration worker, as the application's worker factory creates it, stores the backend's configuration. */
@RunWith(RobolectricTestRunner.class)
public class GetConfigurationWorkerTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.startForApp();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
    }

    @Test
    public void fetchedCurrenciesAndProductTypesAreStored() throws Exception {
        FlixApp app = (FlixApp) RuntimeEnvironment.getApplication();
        ConfigurationModule configuration = app.getAppInjector().getConfiguration();
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, new WorkManagerTaskExecutor(executor),
                configuration.getWorkerFactory(), null, null);
        ListenableWorker worker = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(app, GetConfigurationWorker.class.getName(), parameters);

        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());

        List<String> codes = new ArrayList<>();
        for (LocalCurrency currency : configuration.getCurrencies().loadSupportedCurrencies()) codes.add(currency.getCode());
        assertEquals(List.of("EUR", "CZK"), codes);
        assertEquals("EUR", configuration.getCurrencies().resolveCurrency().getCode());
        assertTrue(configuration.getProductTypes().loadCachedOrDefault().containsKey("adult"));
        assertEquals(List.of("adult", "children", "bike_slot"), configuration.getProductTypes().loadMapping().get("Any-Any"));
    }
}
