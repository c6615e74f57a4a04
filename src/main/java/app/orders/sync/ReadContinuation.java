package app.orders.sync;

import Sr.c_2;

public final class ReadContinuation extends c_2 {

    public Object result;
    public int label;
    public final CarrierRepository repository;

    public ReadContinuation(CarrierRepository carrierRepository, c_2 continuation) {
        super(continuation);
        this.repository = carrierRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.hasCarrier(null, null, this);
    }
}
