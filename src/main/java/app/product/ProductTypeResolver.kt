/*
 * Decides where product type definitions and the per-country product type lists come from: the
 * copies held by ProductTypeSource and ProductTypeMappingStore, or the configuration returned by
 * configProvider. Reads use the stored copy when one exists and otherwise load the configuration
 * and save what they found, so later reads can take the stored path. When no configuration is
 * returned, an error is logged and an empty map is saved and returned in place of throwing.
 */
package app.product

import java.util.LinkedHashMap as PresizedMap
import app.logging.Logger
import com.squareup.moshi.JsonDataException
import configuration.LocalConfigurationLoader
import de.braberio.storage.entity.configuration.LocalConfiguration
import de.braberio.storage.entity.configuration.LocalProductType

class ProductTypeResolver(
    val source: ProductTypeSource,
    val mappingStore: ProductTypeMappingStore,
    val defaults: CountryProductTypeMessagesPreference,
    val configProvider: LocalConfigurationLoader,
) {

    /**
     * Keeps a fetched configuration's product types, its passenger messages per country and its
     * product types per country.
     */
    fun save(configuration: LocalConfiguration) {
        source.save(configuration.productTypes)
        defaults.save(configuration.countryPassengerMessages)
        // Runs last, so if the rules lack Any-Any the exception comes after product types and
        // passenger messages have already been saved.
        saveSupportedProductTypes(configuration.countryPassengerRules)
    }

    fun saveSupportedProductTypes(newSupportedProductTypesByCountry: Map<String, List<String>>) {
        // A mapping without the Any-Any key is rejected with IllegalArgumentException before
        // anything is written.
        require(newSupportedProductTypesByCountry.containsKey("Any-Any")) {
            "supported product types must have Any-Any mapping: $newSupportedProductTypesByCountry"
        }
        mappingStore.save(newSupportedProductTypesByCountry)
    }

    fun loadFromConfiguration(): Map<String, LocalProductType> {
        val configuration = configProvider.loadConfiguration()
        return if (configuration != null) {
            val productTypes = configuration.productTypes
            // A configuration without an adult entry throws IllegalArgumentException before the
            // source is written.
            require(productTypes.containsKey("adult")) { "default selection adult is missing" }
            source.save(productTypes)
            productTypes
        } else {
            Logger.error(IllegalStateException("raw.config is broken!"))
            val emptyMapping = PresizedMap<String, LocalProductType>(0)
            source.save(emptyMapping)
            emptyMapping
        }
    }

    fun loadCachedOrDefault(): Map<String, LocalProductType> {
        return if (source.cache.hasValue()) {
            // A NullPointerException or a JsonDataException while reading the cache leads to the
            // same recovery: log, clear the cache, then rebuild from the configuration.
            try {
                source.loadCached()
            } catch (e: NullPointerException) {
                Logger.error(IllegalStateException("Cannot deserialize cached configurations", e))
                source.clearCache()
                loadFromConfiguration()
            } catch (e: JsonDataException) {
                Logger.error(IllegalStateException("Cannot deserialize cached configurations", e))
                source.clearCache()
                loadFromConfiguration()
            }
        } else {
            loadFromConfiguration()
        }
    }

    fun loadMapping(): Map<String, List<String>> {
        // Checked first because mappingStore.get throws when nothing has been saved.
        return if (mappingStore.prefs.hasValue()) {
            mappingStore.get()
        } else {
            val configuration = configProvider.loadConfiguration()
            if (configuration != null) {
                // Goes through saveSupportedProductTypes, so rules that lack Any-Any throw here
                // instead of being returned.
                configuration.countryPassengerRules.also {
                    saveSupportedProductTypes(it)
                }
            } else {
                Logger.error(IllegalStateException("raw.config is broken!"))
                val emptyMapping = PresizedMap<String, List<String>>(0)
                // Saved through mappingStore directly, because saveSupportedProductTypes would
                // reject an empty map for lacking Any-Any.
                mappingStore.save(emptyMapping)
                emptyMapping
            }
        }
    }
}
