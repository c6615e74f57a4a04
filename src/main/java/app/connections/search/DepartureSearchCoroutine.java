/*
 * Fetches ride details for one trip leg inside a coroutine body that takes a scope and a
 * continuation. Ride and station ids come from the captured TripLegMetadata, while the network,
 * plan source, dispatcher and cache come from the captured RideDetailsRepository. A RideRequest
 * built from both issues getRideDetails, and the value produced by its execute call becomes the
 * body's result.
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

public final class DepartureSearchCoroutine extends SuspendLambda implements Function2 {
    public final TripLegMetadata $params;
    public final RideDetailsRepository $this_departureSearchRequest;

    public DepartureSearchCoroutine(TripLegMetadata $params, Continuation $completion, RideDetailsRepository $this_departureSearchRequest) {
        super(2, $completion);
        this.$params = $params;
        this.$this_departureSearchRequest = $this_departureSearchRequest;
    }

    /**
     * Each call yields a separate instance bound to the supplied completion while reusing the
     * captured leg and repository; the value argument plays no part.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DepartureSearchCoroutine(this.$params, completion, this.$this_departureSearchRequest);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DepartureSearchCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        TripLegMetadata params = this.$params;
        String rideUuid = params.rideUuid;
        RideDetailsRepository repository = this.$this_departureSearchRequest;
        RemoteApi network = repository.network;
        Marker planSource = repository.planSource;
        Gv.j_2 dispatcher = repository.dispatcher;
        Listener cache = repository.cache;
        String fromStationUuid = params.fromStationUuid;
        String toStationUuid = params.toStationUuid;
        // The trailing 4 goes to RideRequest as is; the API call below reads the ride and station
        // ids back from this request's fields.
        RideRequest request = new RideRequest(rideUuid, fromStationUuid, toStationUuid, network, planSource, dispatcher, cache, 4);
        String from = request.fromStationUuid;
        String to = request.toStationUuid;
        return request.execute(request.api.getRideDetails(request.rideUuid, from, to));
    }
}
