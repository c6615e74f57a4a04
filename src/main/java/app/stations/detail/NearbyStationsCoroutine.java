/*
 * Coroutine body that looks up stations near a given location for NearbyStationsViewModel and
 * hands the outcome back to that view model. It builds an AutoCompleteStationRequest from the
 * location's coordinates plus the locale, currency and network pieces held by the view model's
 * StationStore, runs it, and folds the ApiResult into a SearchOutcome. An empty success and any
 * failure both end in showUnavailable, with different messages. A non-empty success becomes one
 * StationDetailsViewModel per station, and the list is emitted by a separate coroutine launched in
 * the view model's scope.
 */
package app.stations.detail;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.core.misc.CommonUtils;

import app.di4.Listener;
import app.di4.Marker;
import app.di4.RemoteApi;

import app.distance.DistanceFormatter;

import app.location3.Location;

import app.location4.StationDetailsViewModel;

import app.network.StationStore;

import app.result.ApiFailure;
import app.result.ApiResult;
import app.result.Success;

import app.search.StationSuggestionsHolder;

import app.search.request.AutoCompleteStationRequest;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import outcome.SearchOutcome;

import places.AutoCompleteStation;
import places.CitySearchError;
import places.CitySearchSuccess;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class NearbyStationsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Location $request;
    public final NearbyStationsViewModel this$0;

    public NearbyStationsCoroutine(NearbyStationsViewModel this$0, Location $request, Continuation continuation) {
        super(2, continuation);
        this.this$0 = this$0;
        this.$request = $request;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NearbyStationsCoroutine(this.this$0, this.$request, completion);
    }

    /**
     * The body's own return value is dropped and Unit is returned instead; since the body always
     * ends with Unit or throws, callers see the same outcome.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        NearbyStationsCoroutine coroutine = (NearbyStationsCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(value);
        NearbyStationsViewModel viewModel = this.this$0;
        StationSuggestionsHolder geoSearchStations = viewModel.geoSearchStations;
        Location request = this.$request;
        StationStore store = geoSearchStations.store;
        // Locale and currency are read from their sources on every run, so a change between runs
        // reaches the next search.
        String locale = store.localeSource.value();
        String currency = store.currencySource.value();
        Gv.j_2 dispatcher = store.dispatcher;
        Listener cache = store.cache;
        RemoteApi network = store.network;
        Marker planSource = store.planSource;
        double latitude = request.latitude;
        double longitude = request.longitude;
        AutoCompleteStationRequest stationRequest = new AutoCompleteStationRequest(latitude, longitude, locale, currency, network, planSource, dispatcher, cache);
        String requestLocale = stationRequest.locale;
        String requestCurrency = stationRequest.currency;
        ApiResult result = stationRequest.execute(stationRequest.api.searchNearbyStations(stationRequest.latitude, stationRequest.longitude, requestLocale, requestCurrency));
        SearchOutcome searchOutcome;
        if (result instanceof Success) {
            // The success value is cast to an object array and passed through Nr.p_2.b before
            // mapAutoCompleteStations builds the station list.
            ArrayList list = CommonUtils.mapAutoCompleteStations(Nr.p_2.b((Object[]) ((Success) result).value));
            searchOutcome = new CitySearchSuccess(list);
        } else {
            // An ApiResult that is neither Success nor ApiFailure throws
            // NoWhenBranchMatchedException.
            if (!(result instanceof ApiFailure)) {
                throw new NoWhenBranchMatchedException();
            }
            String message = ((ApiFailure) result).error.message();
            searchOutcome = new CitySearchError(message);
        }
        if (searchOutcome instanceof CitySearchSuccess) {
            ArrayList stations = ((CitySearchSuccess) searchOutcome).stations;
            // Zero stations found, for example around a remote point, shows NO_NEARBY_STATIONS
            // rather than an empty list.
            if (stations.isEmpty()) {
                viewModel.showUnavailable(NearbyStationsMessage.NO_NEARBY_STATIONS);
            } else {
                // Capacity equals the list size, so three stations reserve room for three view
                // models; 10 applies only to inputs that are not a Collection.
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(stations, 10);
                ArrayList list = new ArrayList<>(capacity);
                for (AutoCompleteStation station : (ArrayList<AutoCompleteStation>) stations) {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                    // The formatter is fetched from its provider once per station.
                    DistanceFormatter formatter = (DistanceFormatter) ((Bi.h_2) viewModel.distanceFormatter.provider.value).get();
                    list.add(new StationDetailsViewModel(scope, station, formatter));
                }
                // The assembled list is handed to EmitStationsState in a new coroutine in the view
                // model's scope; the two nulls and the 3 go to launch unchanged.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new EmitStationsState(viewModel, list, null), 3);
            }
        } else {
            if (!(searchOutcome instanceof CitySearchError)) {
                throw new NoWhenBranchMatchedException();
            }
            // Every failure shows GENERIC_ERROR whatever its message, so the message carried by
            // CitySearchError is not used by this branch.
            viewModel.showUnavailable(NearbyStationsMessage.GENERIC_ERROR);
        }
        return Unit.INSTANCE;
    }
}
