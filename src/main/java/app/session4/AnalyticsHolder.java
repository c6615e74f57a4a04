package app.session4;

import consent6.ConsentTracker;

/**
 * Wraps one ConsentTracker, which is final and assigned only in the constructor.
 */
public final class AnalyticsHolder {
    public final ConsentTracker analytics;

    public AnalyticsHolder(ConsentTracker analytics) {
        this.analytics = analytics;
    }
}
