/*
 * Resume object for ConsentService.saveConsents. invokeSuspend keeps the resumed value in result
 * and sets the sign bit of label, leaving the lower bits unchanged.
 */
package app.consent.flow;

import app.continuation.ConsentService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.usercentrics.sdk.errors.UsercentricsException;

public final class SaveConsentsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public ConsentService cachedService;
    public final ConsentService service;

    public SaveConsentsContinuation(ConsentService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }


    @Override
    public final Object invokeSuspend(Object obj) throws UsercentricsException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three regular arguments are null, so anything saveConsents needs after resuming must
        // come from this continuation's fields.
        return this.service.saveConsents(null, null, null, this);
    }
}
