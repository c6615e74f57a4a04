/*
 * A suspend lambda that takes an InitializedState and passes its currency to the coordinator's
 * onCurrencySelected. create makes a copy holding the received state, invoke runs that fresh copy,
 * and invokeSuspend does the work without ever suspending.
 */
package app.eldanor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import currency.InitializedState;

import money.CurrencyData;

public final class LocationUpdateHandler extends SuspendLambda implements Function2 {
    public Object state;
    public final EldaNorCoordinator coordinator;

    public LocationUpdateHandler(EldaNorCoordinator coordinator, Continuation completion) {
        super(2, completion);
        this.coordinator = coordinator;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        LocationUpdateHandler locationUpdateHandler = new LocationUpdateHandler(this.coordinator, completion);
        // The state must be set on the copy before invokeSuspend runs, because that method casts
        // it to InitializedState.
        locationUpdateHandler.state = obj;
        return locationUpdateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to InitializedState means any other argument type fails with a
        // ClassCastException before any work is done.
        LocationUpdateHandler locationUpdateHandler = (LocationUpdateHandler) create((InitializedState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, and Unit.INSTANCE is always returned.
        locationUpdateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result; otherwise that value is ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        CurrencyData currency = ((InitializedState) this.state).getCurrency();
        this.coordinator.onCurrencySelected(currency);
        return Unit.INSTANCE;
    }
}
