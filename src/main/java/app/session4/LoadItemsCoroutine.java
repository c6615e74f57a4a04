/*
 * Coroutine body that hands a fixed list of items to the seatInfoState of the owning
 * TripDetailsViewModel. create() copies the owner and the list into a fresh instance for each
 * continuation. invoke() runs that instance's invokeSuspend. invokeSuspend rethrows a failed
 * result and then calls j(null, items) on seatInfoState.
 */
package app.session4;

import java.util.List;

import kotlin.Unit;

import yt.b0_2;

public final class LoadItemsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final TripDetailsViewModel owner;

    public LoadItemsCoroutine(TripDetailsViewModel tripDetailsViewModel, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = tripDetailsViewModel;
        this.items = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadItemsCoroutine(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadItemsCoroutine loadItemsCoroutine = (LoadItemsCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is ignored and invoke() always answers Unit, because the
        // body never suspends.
        loadItemsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        b0_2 seatInfoState = this.owner.seatInfoState;
        List list = this.items;
        // getClass() throws NullPointerException before j() is reached if seatInfoState is null.
        seatInfoState.getClass();
        seatInfoState.j(null, list);
        return Unit.INSTANCE;
    }
}
