package app.station;

import k2.n_2;
import k2.o_2;

import app.checkout6.ComponentDispatcher;
import app.di9.TripDurationDependencies;
import app.model2.DateTime;

/**
 * Stores both DateTime bounds as given, with no check on their order or on null. All flags start
 * false.
 */
public final class StopFormViewModel extends BaseViewModel {
    public final ComponentDispatcher clock;
    public final TripDurationDependencies formatter;
    public final DateTime fromStops;
    public final DateTime toStops;

    public final n_2 fromFlag;
    public final o_2 selection;
    public final n_2 errorFlag;

    public StopFormViewModel(ComponentDispatcher clock, TripDurationDependencies formatter, DateTime fromStops, DateTime toStops) {
        this.clock = clock;
        this.formatter = formatter;
        this.fromStops = fromStops;
        this.toStops = toStops;
        fromFlag = new n_2(false);
        selection = new o_2();
        errorFlag = new n_2(false);
    }
}
