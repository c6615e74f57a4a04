/*
 * Holds a request name, its UploadConfig and a HashMap of params; the two-argument constructor
 * leaves params null, and params stays reassignable afterwards.
 */
package app.analytics5;

import java.util.HashMap;

public final class RequestInfo {

    public final String name;
    public HashMap params;
    public final UploadConfig config;

    public RequestInfo(String name, UploadConfig config) {
        this.name = name;
        this.config = config;
    }

    public RequestInfo(String name, HashMap params, UploadConfig config) {
        this.name = name;
        this.params = params;
        this.config = config;
    }
}
