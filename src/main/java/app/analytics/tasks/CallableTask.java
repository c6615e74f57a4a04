/*
 * Runs one of three deferred actions picked by classId, which each constructor fixes. With 0 it
 * returns the wrapped NativeRootLib, and with 1 it builds a z2_2 from a MeasurementBundle's
 * payload. With 2 it readies the MeasurementClient runtime and its service, then throws. target
 * holds the input for whichever branch runs.
 */
package app.analytics.tasks;

import com.google.android.gms.internal.measurement.z2_2;

import java.util.concurrent.Callable;

import loader.NativeRootLib;
import app.analytics5.AppMeasurementHost;
import app.analytics5.AppMeasurementService;
import measurement.MeasurementBundle;
import measurement.MeasurementCallback;
import measurement.MeasurementClient;
import app.analytics5.ServiceContext;

public final class CallableTask implements Callable {
    public final int classId;
    public Object target;

    /**
     * This constructor sets classId to 1 but leaves target null. Assign a MeasurementBundle to
     * target before call(), or reading its payload fails.
     */
    public CallableTask() {
        this.classId = 1;
    }

    @Override
    public final Object call() {
        int i = this.classId;
        if (i == 0) {
            return (NativeRootLib) this.target;
        }
        if (i == 1) {
            return new z2_2(((MeasurementBundle) this.target).payload);
        }
        // Every classId other than 0 or 1 lands here. The steps below run only for their checks,
        // and the method still ends by throwing.
        MeasurementClient client = (MeasurementClient) this.target;
        client.runtime.prepare();
        AppMeasurementService appMeasurementService = client.runtime.service;
        ServiceContext.checkNotNull(appMeasurementService);
        appMeasurementService.verify();
        // throws if no host is attached
        ((AppMeasurementHost) appMeasurementService.host).getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    public CallableTask(MeasurementClient target, MeasurementCallback callback, String value) {
        this.classId = 2;
        this.target = target;
    }

    public CallableTask(NativeRootLib target) {
        this.classId = 0;
        this.target = target;
    }
}
