package app.analytics5;

import android.os.Bundle;

/**
 * Listener for timestamped events published to the application.
 */
public interface TimedEventListener {
	/**
	 * Called when a timestamped event is published.
	 *
	 * @param timestamp  The timestamp of the event.
	 * @param params     The parameters of the event.
	 * @param name       The name of the event.
	 * @param source     The source of the event.
	 */
	void onTimedEvent(long timestamp, Bundle params, String name, String source);
}
