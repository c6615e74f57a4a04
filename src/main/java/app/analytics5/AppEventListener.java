package app.analytics5;

import android.os.Bundle;

/**
 * Listener for events published to the application.
 */
public interface AppEventListener {
	/**
	 * Called when an event is published.
	 *
	 * @param name    The name of the event.
	 * @param source  The source of the event.
	 * @param params  The parameters of the event.
	 */
	void onEvent(String name, String source, Bundle params);
}
