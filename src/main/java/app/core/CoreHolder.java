package app.core;

/**
 * Holds one WelvoLiaAlarmScheduler, exposed unchanged as the public final delegate.
 */
public final class CoreHolder {
    public final WelvoLiaAlarmScheduler delegate;

    public CoreHolder(WelvoLiaAlarmScheduler welvoLiaAlarmScheduler) {
        this.delegate = welvoLiaAlarmScheduler;
    }
}
