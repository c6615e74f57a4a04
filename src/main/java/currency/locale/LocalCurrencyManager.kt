/*
 * Keeps the list of supported currencies and three stored choices: user-selected, locale-suggested
 * and fallback. It picks the one to show by that priority and writes it as `CurrencyData` into the
 * analytics tracker's state. Construction loads the supported list from the cache, else from the
 * loaded configuration, else from the flavor's built-in currency, and then derives the locale
 * currency. `applySupportedCurrencies`, also reached through `save`, replaces the list and drops
 * stored choices that are no longer supported. Each change to a stored choice is followed by
 * `publishCurrency`, so the published state follows `resolveCurrency`.
 */
package currency.locale

import app.config4.BusOperator
import app.logging.Logger
import configuration.AnalyticsTracker
import configuration.CountryProvider
import configuration.CurrencyEnvironment
import configuration.LocalConfigurationLoader
import money.CurrencyData
import currency.InitializedState
import currency.preference.ConfigCache
import de.braberio.storage.entity.configuration.LocalConfiguration
import de.braberio.storage.entity.configuration.LocalCurrency
import java.util.Currency
import java.util.Locale

/**
 * Stores LocalCurrency but exports them as CurrencyData
 */
class LocalCurrencyManager(
    private val configStore: ConfigCache<LocalCurrency>,
    val userCurrency: SelectedCurrencyPreference,
    private val localeCurrency: AutoSuggestedCurrencyPreference,
    private val fallbackCurrency: FallbackCurrencyPreference,
    private val countryProvider: CountryProvider,
    private val configRepository: LocalConfigurationLoader,
    private val analyticsTracker: AnalyticsTracker,
    environment: CurrencyEnvironment
) {
    /**
     * The `when` has no else branch, so any new `BusOperator` value needs a case here before this
     * compiles.
     */
    private val defaultCurrency = when (environment.config.resolveFlavor()) {
        BusOperator.Braberio -> EUR_CURRENCY
        BusOperator.Greyhound -> USD_CURRENCY
        BusOperator.Kamilkoc -> TRY_CURRENCY
    }

    /**
     * `defaultCurrency` is declared above this block, so it is already set when these calls read
     * it.
     */
    init {
        // When the cache is empty this also applies the configuration, which already resolves the
        // locale currency; the next line then resolves it again.
        val supported = loadSupportedCurrencies()
        resolveLocaleCurrency(supported)
    }

    /**
     * Stores the supported currencies and clears the user, locale and fallback
     * currencies that are not among them.
     */
    fun applySupportedCurrencies(
        fallbackCurrencyCode: String,
        supportedCurrencies: List<LocalCurrency>
    ) {
        // store
        configStore.set(supportedCurrencies)
        // For example, if the user stored "USD" and the new list holds only EUR and TRY, the
        // choice is cleared and resolution falls through to the locale currency.
        if (userCurrency.storage.hasValue()) {
            val userCode = userCurrency.get().code
            if (!containsCurrency(userCode, supportedCurrencies)) {
                userCurrency.clear()
                publishCurrency()
            }
        }
        // The locale guess is re-checked against the new list, since it may have been set from an
        // older one.
        resolveLocaleCurrency(supportedCurrencies)
        // Because the code was just found in the list, `findCurrencyOrFallback` never takes its
        // fallback branch here.
        if (containsCurrency(fallbackCurrencyCode, supportedCurrencies)) {
            fallbackCurrency.set(
                findCurrencyOrFallback(supportedCurrencies, fallbackCurrencyCode, defaultCurrency)
            )
            publishCurrency()
        } else {
            Logger.error(
                AssertionError(
                    "Fallback currency code: $fallbackCurrencyCode was not available at supported list: $supportedCurrencies"
                )
            )
            fallbackCurrency.clear()
            publishCurrency()
        }
        publishCurrency()
    }

    /** Applies a fetched configuration's currencies and default currency. */
    fun save(configuration: LocalConfiguration) {
        applySupportedCurrencies(configuration.defaultCurrency, configuration.currencies)
    }

    fun loadSupportedCurrencies(): List<LocalCurrency> {
        // A cached list wins; the configuration is read only when the cache has no value.
        return if (configStore.hasValue()) {
            configStore.get()
        } else {
            // A null configuration leads to the hardcoded path below.
            configRepository.loadConfiguration()?.let {
                val fallbackCurrencyCode = it.defaultCurrency
                val supportedCurrencies = it.currencies
                applySupportedCurrencies(fallbackCurrencyCode, supportedCurrencies)
                supportedCurrencies
            } ?: run {
                Logger.error(AssertionError("raw.config is fucked. fallback to hardcode"))
                // A one-entry list of the flavor's currency, applied with its own code, so the
                // fallback preference is set to it.
                val fallbackCurrencies = listOf(defaultCurrency)
                applySupportedCurrencies(defaultCurrency.code, fallbackCurrencies)
                fallbackCurrencies
            }
        }
    }

    /**
     * Priority is user, then locale, then fallback, then flavor default. With no user choice and a
     * stored locale currency of TRY, the result is TRY.
     */
    fun resolveCurrency(): LocalCurrency {
        return if (userCurrency.storage.hasValue()) {
            userCurrency.get()
        } else if (localeCurrency.storage.hasValue()) {
            localeCurrency.get()
        } else if (fallbackCurrency.storage.hasValue()) {
            fallbackCurrency.get()
        } else {
            defaultCurrency
        }
    }

    fun publishCurrency() {
        val currencyData = resolveCurrency().run {
            CurrencyData(
                code = code,
                format = format,
                htmlFormat = htmlFormat,
            )
        }
        // Each call overwrites the previous state value with the current resolution.
        analyticsTracker.store.state.value = InitializedState(currencyData)
    }

    /**
     * Stores the currency of the provided country when it is one of the given currencies,
     * otherwise clears it.
     */
    fun resolveLocaleCurrency(localCurrencies: List<LocalCurrency>) {
        // Country codes are compared ignoring case, and the first available locale with that
        // country is used.
        val currentCountryCode = countryProvider.source.resolveCountryCode()
        val country = Locale.getAvailableLocales()
            .find { it.country.equals(currentCountryCode, true) }
        val guessed = try {
            // `Currency.getInstance(Locale)` throws `IllegalArgumentException` for countries it
            // does not support; that is logged and treated as no guess.
            country?.let(Currency::getInstance)
        } catch (ex: IllegalArgumentException) {
            Logger.error(RuntimeException(ex))
            null
        }
        // A guessed currency is kept only if it is in the supported list; otherwise the stored
        // locale currency is cleared.
        if (guessed != null && containsCurrency(guessed.currencyCode, localCurrencies)) {
            val code = guessed.currencyCode
            localeCurrency.set(findCurrencyOrFallback(localCurrencies, code, defaultCurrency))
            publishCurrency()
        } else {
            localeCurrency.clear()
            publishCurrency()
        }
    }
}
