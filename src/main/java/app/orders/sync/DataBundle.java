/*
 * Immutable pair of a Serializer, kept as identity, and a RemoteConfig2, kept as tokenStore, taken
 * by the constructor in that order.
 */
package app.orders.sync;

import remoteconfig.RemoteConfig2;
import serialization.Serializer;

public final class DataBundle {

    public final RemoteConfig2 tokenStore;
    public final Serializer identity;

    public DataBundle(Serializer identity, RemoteConfig2 tokenStore) {
        this.tokenStore = tokenStore;
        this.identity = identity;
    }
}
