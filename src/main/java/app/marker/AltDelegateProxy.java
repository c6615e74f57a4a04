/*
 * Serves as the binder proxy typed as AltDelegate, passing the binder, descriptor and kind
 * straight to its superclass.
 */
package app.marker;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.D_2;

public final class AltDelegateProxy extends D_2 implements AltDelegate {
    public AltDelegateProxy(IBinder iBinder, String str, int kind) {
        super(iBinder, str, kind);
    }
}
