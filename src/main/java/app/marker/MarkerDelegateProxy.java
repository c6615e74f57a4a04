/*
 * Serves as the binder proxy returned by MarkerDelegateStub.asInterface for a binder in another
 * process, passing its arguments to its superclass.
 */
package app.marker;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.D_2;

public final class MarkerDelegateProxy extends D_2 implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder iBinder, String str, int kind) {
        super(iBinder, str, kind);
    }
}
