/*
 * Carries the suspended state of PassengerSyncUseCase.syncPassengers across resumptions: the
 * resume result, the state label and a saved use case. invokeSuspend records the result, flags the
 * label and re-enters syncPassengers.
 */
package app.booking2;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public PassengerSyncUseCase useCase;
    public final PassengerSyncUseCase owner;

    public LoadContinuation(PassengerSyncUseCase owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.syncPassengers(null, null, this);
    }
}
