/*
 * Continuation object for StorageClient.load, holding the owner client. On resumption,
 * invokeSuspend records the result, flags the label and calls load again, passing this object so
 * the call resumes rather than starts over.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.StorageClient;

public final class SuspendLambdaContinuation extends ContinuationImpl {
    public StorageClient delegate;
    public String text;
    public Object result;
    public int label;
    public final StorageClient this$0;

    public SuspendLambdaContinuation(StorageClient owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, this);
    }
}
