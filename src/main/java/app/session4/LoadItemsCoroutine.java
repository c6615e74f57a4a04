package app.session4;

import java.util.List;

import Mr.B_2;

import yt.b0_2;

/**
 * invoke receives a scope and a continuation, and the 2 passed to super matches those two
 * arguments.
 */
public final class LoadItemsCoroutine extends Sr.j_2 implements as.n_2 {
    public final List items;
    public final TripDetailsViewModel owner;

    public LoadItemsCoroutine(TripDetailsViewModel tripDetailsViewModel, List list, Qr.e_2 continuation) {
        super(2, continuation);
        this.owner = tripDetailsViewModel;
        this.items = list;
    }

    @Override
    public final Qr.e_2 create(Object value, Qr.e_2 continuation) {
        return new LoadItemsCoroutine(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance, so owner and items are passed along rather than
        // reused state.
        LoadItemsCoroutine loadItemsCoroutine = (LoadItemsCoroutine) create((vt.z_2) scope, (Qr.e_2) continuation);
        B_2 unit = B_2.a;
        loadItemsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Rr.a_2 coroutineState = Rr.a_2.COROUTINE_SUSPENDED;
        cs.a_2.T(result);
        b0_2 seatInfoState = this.owner.seatInfoState;
        List list = this.items;
        // getClass() throws if seatInfoState is null, so a null fails before j runs.
        seatInfoState.getClass();
        seatInfoState.j(null, list);
        return B_2.a;
    }
}
