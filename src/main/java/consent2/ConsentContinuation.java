/*
 * Keeps the state of AdditionalConsentModeService.process between resumptions. On resume it stores
 * the value, sets the label's top bit and calls process with a null first argument.
 */
package consent2;

import com.usercentrics.sdk.errors.UsercentricsException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConsentContinuation extends ContinuationImpl {

    public ConsentContinuation(AdditionalConsentModeService this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    public Object result;
    public AdditionalConsentModeService caller;
    public int label;
    public final AdditionalConsentModeService this$0;

    @Override
    public final Object invokeSuspend(Object result) throws UsercentricsException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The output of process is returned as is, without a suspension check or Result wrapping,
        // and a UsercentricsException propagates.
        return this.this$0.process(null, this);
    }
}
