/*
 * Continuation that resumes LegalBasisLocalizationLoader.loadLegalBasisLocalization. On resume it
 * stores the passed value in result and re-enters the stored loader with a null argument and
 * itself, returning that call's result. The handler field is a public slot that this class never
 * writes.
 */
package app.suspend.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.usercentrics.sdk.errors.UsercentricsException;

public final class SuspendLambdaCall extends ContinuationImpl {
    public LegalBasisLocalizationLoader handler;
    public final LegalBasisLocalizationLoader processor;
    public Object result;
    public int flags;

    public SuspendLambdaCall(LegalBasisLocalizationLoader loader, ContinuationImpl continuation) {
        super(continuation);
        this.processor = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UsercentricsException {
        this.result = obj;
        // The OR sets only the sign bit and keeps the lower bits, so flags stays the same if it is
        // set twice.
        this.flags |= Integer.MIN_VALUE;
        return this.processor.loadLegalBasisLocalization(null, this);
    }
}
