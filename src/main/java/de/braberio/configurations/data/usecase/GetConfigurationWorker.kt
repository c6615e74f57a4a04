/*
 * Runs as a background job that loads a configuration on the injected dispatcher and passes that
 * one result to a currency store and then a product type store. No exception is caught here, so a
 * failing load or save ends the job before it reaches Result.success().
 */
package de.braberio.configurations.data.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.configuration.ConfigurationDependencies
import currency.locale.LocalCurrencyManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.product.ProductTypeResolver

internal class GetConfigurationWorker(
    context: Context,
    params: WorkerParameters,
    private val getConfiguration: ConfigurationDependencies,
    private val currencyStorage: LocalCurrencyManager,
    private val productTypeStorage: ProductTypeResolver,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        // The configuration is loaded once and then shared by both saves, so the two stores always
        // get the same value.
        val configuration = getConfiguration()
        currencyStorage.save(configuration)
        productTypeStorage.save(configuration)
        Result.success()
    }
}
