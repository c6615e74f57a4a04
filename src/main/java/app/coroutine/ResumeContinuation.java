/*
 * Continuation for a suspending ConsentService call. Between suspensions it holds the call's label
 * and its result, and on resumption it re-enters ConsentService.resume with itself, so the call
 * continues where it stopped.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.continuation.ConsentService;

import com.usercentrics.sdk.errors.UsercentricsException;

public final class ResumeContinuation extends ContinuationImpl {
    public final ConsentService delegate;
    public Object result;
    public int state;

    public ResumeContinuation(ConsentService consentService, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = consentService;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UsercentricsException {
        // The value the call resumes with, kept here so the suspended method can read it when it
        // continues.
        this.result = obj;
        // Flag the label so the suspended call resumes instead of starting over
        this.state |= Integer.MIN_VALUE;
        return this.delegate.resume(null, this);
    }

    public ConsentService source;
}
