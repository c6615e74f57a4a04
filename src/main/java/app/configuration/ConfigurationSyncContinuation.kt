/*
 * Configuration worker extension that fetches configuration once, stores the supported currencies,
 * maps product types into storage entities and saves them with the country passenger rules and
 * messages, then reports success. A failed fetch is logged and returned as retry or failure,
 * depending on how many times the work has already run.
 */
package app.configuration

import androidx.work.ListenableWorker
import app.logging.Logger
import app.result.Error
import app.result.Success
import de.braberio.configurations.data.usecase.GetConfigurationWorker
import de.braberio.storage.entity.configuration.LocalCurrency
import de.braberio.storage.entity.configuration.LocalProductType

suspend fun GetConfigurationWorker.syncConfiguration(): ListenableWorker.Result {
        val result = getConfiguration.fetch()
    return when(result) {
        is Success -> {
            val data = result.data
            currencyStorage.applySupportedCurrencies(
                defaultCurrencyCode = data.defaultCurrency,
                currencies = data.currencies.map {
                    LocalCurrency(
                        code = it.code,
                        format = it.format,
                        htmlFormat = it.htmlFormat,
                    )
                }
            )
            val productTypeMap = data.productTypes.mapValues { (_, response) ->
                LocalProductType(
                    type = response.type,
                    name = response.name,
                    description = response.description,
                    defaultAmount = response.defaultAmount,
                    maxAmount = response.maxAmount
                )
            }
            // This check runs after the currencies have been applied, so a map without the adult
            // key throws out of the worker with the product types, rules and messages left as they
            // were.
            if (!productTypeMap.containsKey("adult")) {
                throw IllegalArgumentException("default selection adult is missing")
            }
            productTypeStorage.productTypes.set(productTypeMap)
            productTypeStorage.saveCountryPassengerRules(data.countryPassengerRules)
            productTypeStorage.productTypeMessagesByCountry.set(data.countryPassengerMessages)
            ListenableWorker.Result.success()
        }
        is Error -> {
            Logger.error(
                exception = Exception("Getting configuration failed: ${result.error}, run attempt count: $runAttemptCount")
            )
            // retry a few times before giving up
            if (runAttemptCount <= 3) {
                // Runs with an attempt count from 0 to 3 ask for a retry, and from 4 on the work
                // fails.
                ListenableWorker.Result.retry()
            } else {
                ListenableWorker.Result.failure()
            }
        }
    }
}
