/*
 * Pairs a name with the SystemClock.elapsedRealtime reading taken at construction, a clock that
 * keeps counting through deep sleep.
 */
package app.analytics5;

import android.os.SystemClock;

public final class ElapsedTimer {

    public final String name;
    public final long startElapsedTime;

    public ElapsedTimer(AppMeasurementService appMeasurementService, String name) {
        this.name = name;
        appMeasurementService.getClock();
        this.startElapsedTime = SystemClock.elapsedRealtime();
    }
}
