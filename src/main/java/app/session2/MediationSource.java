/*
 * Declares a contract with no behaviour of its own: raw List getters, a String name, applyConfig
 * taking a RemainingCapacity, and queries that pair a RemainingCapacity or AddOrderUseCase with a
 * ParcelMeasure to yield a Map, List, boxed Boolean or another ParcelMeasure.
 */
package app.session2;

import app.events.RemainingCapacity;

import java.util.List;
import java.util.Map;

import app.orders.AddOrderUseCase;

public interface MediationSource {

    List getAccountIds();

    String getNetworkName();

    List getAdUnits();

    List getAdapters(AddOrderUseCase addOrderUseCase);

    List getSettings();

    void applyConfig(RemainingCapacity regex);

    List getInitErrors();

    Map getLoadResults(RemainingCapacity globalExclude, ParcelMeasure nonIntolerantTiers);

    ParcelMeasure resolveOption(AddOrderUseCase localPoiSearchBackport, ParcelMeasure priorityTierExclude);

    List getSignals(RemainingCapacity overrideBannedMediation, ParcelMeasure aliases);

    Boolean isReady(RemainingCapacity override, ParcelMeasure priorityTierExclude);

    List getWarnings();
}
