package app.orders.sync;

import Sr.c_2;

public final class SaveContinuation extends c_2 {

    public Object result;
    public int label;
    public final TripChecklistRepository repository;

    public SaveContinuation(TripChecklistRepository tripChecklistRepository, c_2 continuation) {
        super(continuation);
        this.repository = tripChecklistRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChecklistItems(null, null, this);
    }
}
