/*
 * Continuation that resumes NativeRootLib.process. On resume it records the passed value in result
 * and calls back into the stored processor with two null arguments and itself, returning whatever
 * process returns. The fields handler, pendingItems and pendingAttachments are public slots that
 * this class never writes.
 */
package app.suspend;

import com.usercentrics.sdk.errors.UsercentricsException;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaContinuation extends ContinuationImpl {
    public NativeRootLib handler;
    public List pendingItems;
    public final NativeRootLib processor;
    public List pendingAttachments;
    public Object result;
    public int suspendFlags;

    public SuspendLambdaContinuation(NativeRootLib nativeRootLib, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.processor = nativeRootLib;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws UsercentricsException {
        this.result = obj;
        // The OR sets only the sign bit and keeps the lower 31 bits, so a repeated resume leaves
        // the value unchanged.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.processor.process(null, null, this);
    }
}
