package remote;

import K9.d_2;

import kotlin.coroutines.Continuation;

import U8.f_2;

import app.bridge.BridgeHolder;
import app.callbacks.FailureCallback;
import app.location.LocationPermissionChecker;
import app.location3.AlternateOption;
import app.reflect.types.ResponseHandler;
import app.services.ServiceBundle;
import kotlin.NoWhenBranchMatchedException;
import vt.k_2;
import z9.i_2;
import z9.p_2;

public final class RemoteFetcher {

    public final ServiceBundle client;

    public RemoteFetcher(ServiceBundle client) {
        this.client = client;
    }

    public final Object fetch(Continuation<Object> continuation) {
        ServiceBundle bundle = this.client;
        k_2 cancellable = new k_2(1, ya.b_2.E(continuation));
        cancellable.r();
        boolean hasPermission = LocationPermissionChecker.checkLocationPermission(bundle.tracker, false, 3);
        if (hasPermission) {
            f_2 api = bundle.settings;
            d_2 builder = d_2.c();
            builder.d = Uo.a_2.b;
            builder.c = 2414;
            p_2 task = api.c(0, builder.a());
            ResponseHandler handler = new ResponseHandler(9, bundle, cancellable);
            BridgeHolder listener = new BridgeHolder(7, handler);
            task.e(i_2.a, listener);
            task.m(new FailureCallback(cancellable, 1));
        } else {
            if (hasPermission) {
                throw new NoWhenBranchMatchedException();
            }

            cancellable.resumeWith(AlternateOption.INSTANCE);
        }

        Object result = cancellable.q();
        return result;
    }
}
