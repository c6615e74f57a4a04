/*
 * Keeps the state of PublisherRestrictionsConfig.resolve between resumptions: the resumed value,
 * an owner, a key string and an int label.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutine.CoroutineState;
import kotlin.Result;

public final class StepContinuation extends ContinuationImpl {

    public StepContinuation(PublisherRestrictionsConfig this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    public Object result;
    public PublisherRestrictionsConfig owner;
    public String key;
    public int label;
    public final PublisherRestrictionsConfig this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes resolve with a null first argument and this object as its continuation.
        Object output = this.this$0.resolve(null, this);
        // The suspension marker passes through as is, and any other output is wrapped in a Result.
        if (output == CoroutineState.COROUTINE_SUSPENDED) {
            return output;
        }
        return new Result(output);
    }
}
