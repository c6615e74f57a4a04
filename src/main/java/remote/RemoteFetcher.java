/*
 * Turns a permission check and a fused-location lookup into one suspending result. Without
 * location permission it resumes at once with AlternateOption; with it, it asks for the last known
 * location and resumes with a ValidLocation built from latitude and longitude, or DefaultOption.
 * getResult returns the value directly when resumption has already happened, as on the
 * no-permission path, and otherwise suspends until a task listener resumes it.
 */
package remote;

import kotlin.coroutines.Continuation;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;

import app.bridge.BridgeHolder;
import app.location.LocationPermissionChecker;
import app.location3.AlternateOption;
import app.location3.DefaultOption;
import app.location3.ValidLocation;
import app.services.ServiceBundle;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class RemoteFetcher {

    public final ServiceBundle client;

    public RemoteFetcher(ServiceBundle client) {
        this.client = client;
    }

    public final Object fetch(Continuation<Object> continuation) {
        ServiceBundle bundle = this.client;
        CancellableContinuationImpl<Object> cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        boolean hasPermission = bundle.tracker.hasLocationPermission(false, false);
        if (hasPermission) {
            FusedLocationProviderClient api = bundle.settings;
            // The last known location: a ValidLocation, or DefaultOption when there is none or the fetch fails.
            Task<Location> task = api.getLastLocation();
            Function1<Object, Unit> handler = found -> {
                Location location = (Location) found;
                // getLastLocation can succeed with a null Location when no fix is available, so
                // null is handled like a failure and yields DefaultOption.
                cancellable.resumeWith(location == null ? DefaultOption.INSTANCE
                        : new ValidLocation(new app.location3.Location(location.getLatitude(), location.getLongitude())));
                return Unit.INSTANCE;
            };
            // BridgeHolder wraps handler so the Task accepts it as its success listener; the
            // failure listener resumes directly.
            BridgeHolder listener = new BridgeHolder(7, handler);
            task.addOnSuccessListener(listener);
            task.addOnFailureListener(e -> cancellable.resumeWith(DefaultOption.INSTANCE));
        } else {
            if (hasPermission) {
                throw new NoWhenBranchMatchedException();
            }

            cancellable.resumeWith(AlternateOption.INSTANCE);
        }

        return cancellable.getResult();
    }
}
