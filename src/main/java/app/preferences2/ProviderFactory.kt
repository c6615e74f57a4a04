/*
 * An injection provider that builds one of two objects, chosen by the constructor used. The
 * two-provider constructor sets kind 0, so get() returns a DebugPreferenceStore. The
 * three-argument constructor sets kind 1, so get() returns a RebookModule. Each get() call asks
 * both providers again and builds a new instance.
 */
package app.preferences2

import android.content.SharedPreferences
import app.config4.BuildConfigCleaner
import app.di4.InstallationIdProvider
import app.notification2.EventHandler
import app.rebook.RebookModule
import javax.inject.Provider as Provider2
import inject.DependencyProvider
import payment3.SwitchingProvider

class ProviderFactory : Provider2<Any> {

  override fun get(): Any {
    return when (kind) {
      0 -> {
        val isDebugBuild = configProvider.get() as BuildConfigCleaner
        val preferences = preferencesProvider.get() as SharedPreferences
        DebugPreferenceStore(isDebugBuild, preferences)
      }
      else -> {
        val isDebugBuild = configProvider.get() as BuildConfigCleaner
        // In kind 1, preferencesProvider holds the installation-id provider, so its value is cast
        // to InstallationIdProvider; any other type throws ClassCastException.
        val installIdProvider = preferencesProvider.get() as InstallationIdProvider
        RebookModule(isDebugBuild, installIdProvider)
      }
    }
  }

  val configProvider: SwitchingProvider
  val preferencesProvider: DependencyProvider
  val kind: Int

  constructor(configProvider: SwitchingProvider, preferencesProvider: DependencyProvider) {
    this.configProvider = configProvider
    this.preferencesProvider = preferencesProvider
    this.kind = 0
  }

  constructor(
    module: EventHandler,
    configProvider: SwitchingProvider,
    installIdProvider: DependencyProvider,
  ) {
    this.configProvider = configProvider
    this.preferencesProvider = installIdProvider
    this.kind = 1
  }
}
