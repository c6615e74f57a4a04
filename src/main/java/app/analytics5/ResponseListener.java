/*
 * Forwards an upload result to AppMeasurementService.processResponse together with the stored tag
 * and pending id list, always passing true as the first argument.
 */
package app.analytics5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class ResponseListener implements UploadCallback {

    public final int type;

    public final String tag;
    /**
     * The list reference given at construction is handed on as is to processResponse.
     */
    public final ArrayList pendingIds;
    public final AppMeasurementService service;

    public ResponseListener(AppMeasurementService service, String tag, ArrayList pendingIds, int type) {
        this.type = type;
        this.tag = tag;
        this.pendingIds = pendingIds;
        this.service = service;
    }

    @Override
    public final void onUploadResult(String url, int responseCode, IOException error, byte[] body, Map headers) {
        // Type 0 and every other value run identical code; in both, url and headers are dropped,
        // and only responseCode, error and body reach processResponse.
        switch (this.type) {
            case 0: {
                AppMeasurementService appMeasurementService = this.service;
                String tag = this.tag;
                ArrayList pendingIds = this.pendingIds;
                appMeasurementService.processResponse(true, responseCode, error, body, tag, pendingIds);
                return;
            }
            default: {
                AppMeasurementService appMeasurementService2 = this.service;
                String tag2 = this.tag;
                ArrayList pendingIds2 = this.pendingIds;
                appMeasurementService2.processResponse(true, responseCode, error, body, tag2, pendingIds2);
                return;
            }
        }
    }
}
