/*
 * Bundles five collaborators in final fields so they travel as one object. Their types match the
 * constructor parameters of StopListViewModel (StationItemMapper, Registry, TimetableDependencies)
 * and of StopFormViewModel (ComponentDispatcher, TripDurationDependencies).
 */
package app.station;

import app.checkout6.ComponentDispatcher;
import app.di9.TimetableDependencies;
import app.di9.TripDurationDependencies;
import app.ui.state.Registry;

public final class JourneyDependencies {
    public final StationItemMapper intPreference;
    public final Registry repository;
    public final TimetableDependencies mapper;
    public final ComponentDispatcher timer;
    public final TripDurationDependencies formatter;

    public JourneyDependencies(StationItemMapper intPreference, Registry repository, TimetableDependencies mapper, ComponentDispatcher timer, TripDurationDependencies formatter) {
        this.intPreference = intPreference;
        this.repository = repository;
        this.mapper = mapper;
        this.timer = timer;
        this.formatter = formatter;
    }
}
