/*
 * Passes an upload result on to the target's handleUploadResult together with the stored name and
 * callback; the path and headers are not forwarded.
 */
package app.analytics5;

import java.io.IOException;
import java.util.Map;
import callbacks.ResultCallback;

public final class HttpResponseCallback implements UploadCallback {
	public final int mode;
	public final String name;
	public final ResultCallback callback;
	public final AppMeasurementService target;

	public HttpResponseCallback(
		AppMeasurementService target, String name, ResultCallback callback, int mode) {
		this.mode = mode;
		this.name = name;
		this.callback = callback;
		this.target = target;
	}

	@Override
	public final void onUploadResult(String path, int statusCode, IOException exception, byte[] body, Map headers) {
		// Mode 0 and every other mode make the same call, so mode does not change the outcome.
		switch (mode) {
			case 0:
				ResultCallback callback = this.callback;
				target.handleUploadResult(name, statusCode, exception, body, callback);
				return;
			default:
				ResultCallback callback1 = this.callback;
				target.handleUploadResult(name, statusCode, exception, body, callback1);
		}
	}
}
