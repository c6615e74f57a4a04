/*
 * Resumes a suspended four-argument function. invokeSuspend stores the resumed value in result and
 * sets the sign bit of state while keeping its lower bits. It then calls the function again, with
 * this continuation as the last argument and null for the other three.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function4;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public final Function4 function;
    public Object result;
    public int state;

    public InvokeSuspendContinuation(Function4 suspendFunction4, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.function = suspendFunction4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.function.invoke(null, null, null, this);
    }
}
