/*
 * Keeps the state of PublisherRestrictionsConfig.load between resumptions: the resumed value, a
 * caller reference and an int label. On resume it stores the value and calls load again with
 * itself.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutine.CoroutineState;
import kotlin.Result;

public final class LoadContinuation extends ContinuationImpl {

    public LoadContinuation(PublisherRestrictionsConfig this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    public Object result;
    public PublisherRestrictionsConfig caller;
    public int label;
    public final PublisherRestrictionsConfig this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is ORed onto the label, so the lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        Object output = this.this$0.load(this);
        // The suspension marker is passed back unwrapped, and any other output is wrapped in a
        // Result.
        if (output == CoroutineState.COROUTINE_SUSPENDED) {
            return output;
        }
        return new Result(output);
    }
}
