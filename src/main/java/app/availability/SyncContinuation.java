/*
 * Suspension state for RtiStatusRepository.fetchRtiStatus. It keeps the resume value and step
 * label, and on resume calls the static fetchRtiStatus with the owning repository, a null argument
 * and itself.
 */
package app.availability;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RtiStatusRepository owner;

    public SyncContinuation(RtiStatusRepository rtiStatusRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = rtiStatusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RtiStatusRepository.fetchRtiStatus(this.owner, null, this);
    }
}
