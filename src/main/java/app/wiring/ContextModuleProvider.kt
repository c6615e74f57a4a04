/*
 * Returns, by the providerIndex fixed at construction, either an AppDependencies built from the
 * app and a Serializer, or the WorkManager for a Context. Both are taken from the one
 * dependencyProvider, which must yield the type the index expects, or the cast throws
 * ClassCastException.
 */
package app.wiring

import android.content.Context
import de.braberio.app.FlixApp
import inject.DependencyProvider
import app.di8.AppDependencies
import app.wiring.AppModule
import di.provider.Provider2
import serialization.Serializer
import androidx.work.WorkManager

class ContextModuleProvider<T : Any>(
    val appModule: AppModule,
    val dependencyProvider: DependencyProvider,
    val providerIndex: Int,
) : Provider2 {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (providerIndex) {
            0 -> {
                val serializer = dependencyProvider.get() as Serializer
                AppDependencies(appModule.app, serializer)
            }
            else -> {
                val context = dependencyProvider.get() as Context
                WorkManager.getInstance(context)
            }
        } as T
    }
}
