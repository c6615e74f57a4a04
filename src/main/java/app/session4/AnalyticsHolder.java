package app.session4;

import app.consent.flow2.ConsentRunner;

/**
 * Wraps one ConsentRunner, which is final and assigned only in the constructor.
 */
public final class AnalyticsHolder {
    public final ConsentRunner analytics;

    public AnalyticsHolder(ConsentRunner analytics) {
        this.analytics = analytics;
    }
}
