/*
 * Client side of the callback: onInvalidated packs the table names after the interface token into
 * a Parcel and sends it over the binder held in g, without a reply parcel.
 */
package androidx.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Forwards {@link IMultiInstanceInvalidationCallback} calls through a binder.
 */
public final class h_2 implements IMultiInstanceInvalidationCallback {
    /**
     * Must be set before onInvalidated is called; asBinder hands it out as is.
     */
    public IBinder g;

    @Override
    public final IBinder asBinder() {
        return this.g;
    }

    @Override
    public final void onInvalidated(String[] tables) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
            _data.writeStringArray(tables);
            // transaction code 1, one-way
            this.g.transact(1, _data, null, 1);
        } finally {
            // The parcel is recycled in finally, so it returns to the pool even when transact
            // throws RemoteException.
            _data.recycle();
        }
    }
}
