package app.analytics5;

import java.io.IOException;
import java.util.Map;

/**
 * Told the outcome of one analytics upload: the uploaded item's name (or url), the HTTP status,
 * the IO error if the request failed, the response body and the response headers.
 */
public interface UploadCallback {

    void onUploadResult(String name, int status, IOException error, byte[] body, Map<?, ?> headers);
}
