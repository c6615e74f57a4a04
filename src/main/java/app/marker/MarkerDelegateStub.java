/*
 * Serves as the base for local marker delegate binder objects and turns a raw IBinder into a
 * MarkerDelegate.
 */
package app.marker;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderStub;

public abstract class MarkerDelegateStub extends BinderStub implements MarkerDelegate {
    /**
     * A null binder gives null. A binder whose local interface for the marker descriptor is
     * already a MarkerDelegate is returned directly. Any other binder is wrapped in a
     * MarkerDelegateProxy with that descriptor and kind 4.
     */
    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (localInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) localInterface;
        }
        return new MarkerDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }

    protected MarkerDelegateStub() {
        super(0);
    }
}
