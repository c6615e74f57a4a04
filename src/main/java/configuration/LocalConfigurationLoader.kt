/*
 * Opens the raw configuration resource, deserializes it through the repository cast to
 * Deserializer, and returns a LocalConfiguration, or null when deserializing fails; the stream is
 * closed in every case.
 */
package configuration

import app.di8.AppDependencies
import app.logging.Logger
import app.wiring.MiscRes
import de.braberio.storage.entity.configuration.LocalConfiguration
import java.io.IOException
import serialization.Deserializer

public class LocalConfigurationLoader(
  private val provider: AppDependencies,
) {
  public fun loadConfiguration(): LocalConfiguration? {
    val resourceId = MiscRes.config
    val inputStream =
      provider.app.applicationContext.resources.openRawResource(resourceId)
    // Any exception from the cast or from deserialization is logged, wrapped in RuntimeException,
    // and makes the result null.
    val configuration = try {
      (provider.repository as Deserializer).deserialize(inputStream)
    } catch (error: Exception) {
      Logger.logError(RuntimeException(error))
      null
    } finally {
      // A failure while closing is only logged and does not change the result.
      try {
        inputStream.close()
      } catch (error: IOException) {
        Logger.logError(RuntimeException(error))
      }
    }
    // The cast is to a nullable type, so the null from the catch branch passes through.
    return configuration as LocalConfiguration?
  }
}
