package app.eldanor;

import Mr.B_2;

import Qr.e_2;

import Sr.j_2;

import as.n_2;

import currency.InitializedState;

import money.CurrencyData;

/**
 * For each InitializedState, forwards its currency to the coordinator.
 */
public final class LocationUpdateHandler extends j_2 implements n_2 {
    public Object state;
    public final EldaNorCoordinator coordinator;

    public LocationUpdateHandler(EldaNorCoordinator coordinator, e_2 completion) {
        super(2, completion);
        this.coordinator = coordinator;
    }

    @Override
    public final e_2 create(Object obj, e_2 completion) {
        LocationUpdateHandler locationUpdateHandler = new LocationUpdateHandler(this.coordinator, completion);
        // The incoming value is stored on the new instance so that invokeSuspend reads the value
        // it was created for.
        locationUpdateHandler.state = obj;
        return locationUpdateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if obj is not an InitializedState.
        LocationUpdateHandler locationUpdateHandler = (LocationUpdateHandler) create((InitializedState) obj, (e_2) obj2);
        B_2 unit = B_2.a;
        // The return value of invokeSuspend is dropped, and B_2.a is always returned.
        locationUpdateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Rr.a_2 coroutineState = Rr.a_2.COROUTINE_SUSPENDED;
        cs.a_2.T(obj);
        // state must be non-null here, or reading currency throws.
        CurrencyData currency = ((InitializedState) this.state).currency;
        this.coordinator.onCurrencySelected(currency);
        return B_2.a;
    }
}
