/*
 * Runs one EventStore lookup for a package, event name and origin, and returns its result from
 * call. Types 0 and 1 both return queryEntries, while 2 and every other value return queryValue.
 * Each branch first calls checkStarted on the service and requireStore on the store.
 */
package app.analytics5;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    /**
     * 0 and 1 select queryEntries; 2, 3 or any other value, negatives included, selects
     * queryValue.
     */
    public final int queryType;

    public final String packageName;
    public final String eventName;
    public final String origin;
    public final ServiceContext service;

    public QueryCallable(ServiceContext service, String packageName, String eventName, String origin, int queryType) {
        this.queryType = queryType;
        this.packageName = packageName;
        this.eventName = eventName;
        this.origin = origin;
        this.service = service;
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0: {
                ServiceContext serviceContext = this.service;
                AppMeasurementService appMeasurementService = serviceContext.appService;
                // checkStarted runs before the store is fetched, so whatever it enforces applies
                // to every query type alike.
                appMeasurementService.checkStarted();
                // Read again through serviceContext.appService rather than the local, but that is
                // the same object that checkStarted was just called on.
                EventStore eventStore = serviceContext.appService.eventStore;
                AppMeasurementService.requireStore(eventStore);
                String origin = this.origin;
                // Arguments pass through in the order packageName, eventName, origin, and the
                // store's result is returned unchanged.
                return eventStore.queryEntries(this.packageName, this.eventName, origin);
            }
            case 1: {
                ServiceContext serviceContext2 = this.service;
                AppMeasurementService appMeasurementService2 = serviceContext2.appService;
                appMeasurementService2.checkStarted();
                EventStore eventStore2 = serviceContext2.appService.eventStore;
                AppMeasurementService.requireStore(eventStore2);
                String origin2 = this.origin;
                return eventStore2.queryEntries(this.packageName, this.eventName, origin2);
            }
            case 2: {
                ServiceContext serviceContext3 = this.service;
                AppMeasurementService appMeasurementService3 = serviceContext3.appService;
                appMeasurementService3.checkStarted();
                EventStore eventStore3 = serviceContext3.appService.eventStore;
                AppMeasurementService.requireStore(eventStore3);
                String origin3 = this.origin;
                return eventStore3.queryValue(this.packageName, this.eventName, origin3);
            }
            default: {
                ServiceContext serviceContext4 = this.service;
                AppMeasurementService appMeasurementService4 = serviceContext4.appService;
                appMeasurementService4.checkStarted();
                EventStore eventStore4 = serviceContext4.appService.eventStore;
                AppMeasurementService.requireStore(eventStore4);
                String origin4 = this.origin;
                return eventStore4.queryValue(this.packageName, this.eventName, origin4);
            }
        }
    }
}
