/*
 * Serves as the binder proxy typed as ThirdDelegate, passing the binder, descriptor and kind
 * straight to its superclass.
 */
package app.marker;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.D_2;

public final class ThirdDelegateProxy extends D_2 implements ThirdDelegate {
    public ThirdDelegateProxy(IBinder iBinder, String str, int kind) {
        super(iBinder, str, kind);
    }
}
