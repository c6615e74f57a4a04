/*
 * Runs one planned-ride-information lookup for a single trip leg, as a coroutine body that takes a
 * scope and a continuation. It combines the ride and station ids of the captured TripLegMetadata
 * with the network, plan source, dispatcher and cache of the captured RideDetailsRepository into a
 * RideRequest, and returns whatever that request's execute call yields.
 */
package app.connections.search;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;
import app.requests.RideRequest;
import app.trip.TripLegMetadata;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ArrivalSearchCoroutine extends SuspendLambda implements Function2 {
    public final TripLegMetadata $params;
    public final RideDetailsRepository $this_arrivalSearchRequest;

    public ArrivalSearchCoroutine(TripLegMetadata $params, Continuation $completion, RideDetailsRepository $this_arrivalSearchRequest) {
        super(2, $completion);
        this.$params = $params;
        this.$this_arrivalSearchRequest = $this_arrivalSearchRequest;
    }

    /**
     * Builds a new instance with the same leg and repository but the given completion, so each run
     * has its own coroutine state; the first argument is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ArrivalSearchCoroutine(this.$params, completion, this.$this_arrivalSearchRequest);
    }

    /**
     * Casting the first argument to CoroutineScope throws ClassCastException for any other type;
     * the new instance's body then runs with Unit as its input.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ArrivalSearchCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the body is resumed with a failed Result, before any request is built.
        kotlin.ResultKt.throwOnFailure(value);
        TripLegMetadata params = this.$params;
        String rideUuid = params.rideUuid;
        RideDetailsRepository repository = this.$this_arrivalSearchRequest;
        RemoteApi network = repository.network;
        Marker planSource = repository.planSource;
        Gv.j_2 dispatcher = repository.dispatcher;
        Listener cache = repository.cache;
        String fromStationUuid = params.fromStationUuid;
        String toStationUuid = params.toStationUuid;
        RideRequest request = new RideRequest(rideUuid, fromStationUuid, toStationUuid, network, planSource, dispatcher, cache, 6);
        String from = request.fromStationUuid;
        String to = request.toStationUuid;
        return request.execute(request.api.getPlannedRideInfo(request.rideUuid, from, to));
    }
}
