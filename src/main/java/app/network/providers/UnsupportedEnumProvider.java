/*
 * Factory that builds a new Moshi enum adapter on each get call. Kind 0 gives an adapter for
 * amenity types, and any other kind, negatives included, gives one for carrier display values.
 * Both adapters map unknown JSON names to the UNSUPPORTED constant instead of failing.
 */
package app.network.providers;

import app.injection.NetworkModule;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import de.braberio.network.entity.search.RemoteAmenity;
import de.braberio.network.entity.search.detail.RemoteCarriers;

public final class UnsupportedEnumProvider implements di.provider.Factory {

    public final int kind;

    public final NetworkModule owner;

    public UnsupportedEnumProvider(NetworkModule owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // getClass() throws NullPointerException when the module is null, before any
                // adapter is built.
                owner.getClass();

                return EnumJsonAdapter.create(RemoteAmenity.AmenityType.class).withUnknownFallback(RemoteAmenity.AmenityType.UNSUPPORTED);
            }
            default: {
                owner.getClass();

                return EnumJsonAdapter.create(RemoteCarriers.Display.class).withUnknownFallback(RemoteCarriers.Display.UNSUPPORTED);
            }
        }
    }
}
