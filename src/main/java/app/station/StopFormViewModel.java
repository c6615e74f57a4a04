/*
 * Keeps the ComponentDispatcher, TripDurationDependencies and two DateTime values from the caller,
 * and creates three observables for the view. fromFlag and errorFlag start false and selection
 * starts with a null value; nothing in this class changes them afterwards.
 */
package app.station;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.checkout6.ComponentDispatcher;
import app.di9.TripDurationDependencies;
import app.model2.DateTime;

public final class StopFormViewModel extends BaseViewModel {
    public final ComponentDispatcher clock;
    public final TripDurationDependencies formatter;
    public final DateTime fromStops;
    public final DateTime toStops;

    public final ObservableBoolean fromFlag;
    public final ObservableField selection;
    public final ObservableBoolean errorFlag;

    public StopFormViewModel(ComponentDispatcher clock, TripDurationDependencies formatter, DateTime fromStops, DateTime toStops) {
        this.clock = clock;
        this.formatter = formatter;
        this.fromStops = fromStops;
        this.toStops = toStops;
        fromFlag = new ObservableBoolean(false);
        selection = new ObservableField();
        errorFlag = new ObservableBoolean(false);
    }
}
