package app.network.providers;

import de.braberio.network.entity.search.RemoteAmenity;
import de.braberio.network.entity.search.detail.RemoteCarriers;

public final class UnsupportedEnumProvider implements di.provider.Factory {

    public final int kind;

    public final Context2 owner;

    public UnsupportedEnumProvider(Context2 owner, int kind) {
        this.kind = kind;

        this.owner = owner;
    }

    @Override
    public Object get() {
        // Kind 0 maps amenity types and any other kind maps carrier displays. Each pairs the enum
        // class with its UNSUPPORTED constant.
        switch (kind) {
            case 0: {
                // Throws NullPointerException when owner is null.
                owner.getClass();

                return new Rq.a_2(RemoteAmenity.AmenityType.class, RemoteAmenity.AmenityType.UNSUPPORTED);
            }
            default: {
                owner.getClass();

                return new Rq.a_2(RemoteCarriers.Display.class, RemoteCarriers.Display.UNSUPPORTED);
            }
        }
    }
}
