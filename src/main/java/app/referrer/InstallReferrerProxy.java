/*
 * Client-side Binder proxy for the Play install referrer service. queryReferrer writes the
 * interface token and a request Bundle into a Parcel, performs transaction 1 on the remote binder,
 * rethrows any remote exception and reads back an optional Bundle.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.install.ReferrerConstants;

public final class InstallReferrerProxy implements NativeRootLib, IInterface {
    public final IBinder remote;

    public InstallReferrerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle queryReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int i = ReferrerConstants.VERSION;
        // A 1 marks a non-null Bundle ahead of its contents, the same convention the reply uses,
        // where 0 means null.
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // The reply is recycled here only on failure; on success it is still needed for
            // reading and is recycled after the result is built.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // A 0 marker gives null, and any other value is read back as a Bundle.
        Bundle result = reply.readInt() == 0 ? null : (Bundle) creator.createFromParcel(reply);
        reply.recycle();
        return result;
    }
}
