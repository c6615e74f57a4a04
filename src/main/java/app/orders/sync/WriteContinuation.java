/*
 * Resumption state for CarrierRepository.loadCarriers: invokeSuspend stores the delivered result,
 * sets the sign bit of label to flag a resumption, and re-enters loadCarriers with null arguments
 * and itself as continuation.
 */
package app.orders.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final CarrierRepository repository;

    public WriteContinuation(CarrierRepository carrierRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = carrierRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadCarriers(null, null, this);
    }
}
