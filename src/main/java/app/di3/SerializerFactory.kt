/*
 * Supplies either a DataBundle or a DatadogSetup built from a Serializer and a RemoteConfig2, with
 * the choice fixed by the constructor that built the factory.
 */
package app.di3

import app.analytics4.DatadogSetup
import app.orders.sync.DataBundle
import remoteconfig.RemoteConfig2
import inject.DependencyProvider
import di.provider.Provider2
import app.di7.SwitchingProvider
import app.links.ShortLinkResolver
import serialization.Serializer

class SerializerFactory : Provider2 {

    val index: Int
    val serializerProvider: DependencyProvider
    val dataProvider: SwitchingProvider

    constructor(serializerProvider: DependencyProvider, dataProvider: SwitchingProvider) {
        index = 1
        this.serializerProvider = serializerProvider
        this.dataProvider = dataProvider
    }

    /**
     * The ShortLinkResolver argument is not stored; passing it only selects this overload, which
     * sets index 0.
     */
    constructor(marker: ShortLinkResolver, dataProvider: SwitchingProvider, serializerProvider: DependencyProvider) {
        index = 0
        this.dataProvider = dataProvider
        this.serializerProvider = serializerProvider
    }

    /**
     * Index 0 resolves the RemoteConfig2 before the Serializer, while index 1 resolves the
     * Serializer first.
     */
    override fun get(): Any = when (index) {
        0 -> {
            val remoteConfig = dataProvider.get() as RemoteConfig2
            DataBundle(
                serializerProvider.get() as Serializer,
                remoteConfig,
            )
        }
        else -> DatadogSetup(
            serializerProvider.get() as Serializer,
            dataProvider.get() as RemoteConfig2,
        )
    }
}
