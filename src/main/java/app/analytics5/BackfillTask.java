/*
 * Writes an extras Bundle into the EventStore for one app id, on a path chosen by taskType. Type 0
 * clears the app's events when the bundle is empty, or else inserts and then updates the bundle.
 * Any other type clears only when the bundle is empty and two flags are both on. Otherwise it
 * inserts the bundle and, with the event-check flag on, updates it only if the app's '_f' event is
 * under 15 seconds old and no event without a leading underscore exists.
 */
package app.analytics5;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class BackfillTask implements Runnable {

    public final int taskType;

    /**
     * All three fields are filled in after construction; run dereferences service and extras
     * without checks, so either one left null throws once run starts.
     */
    public ServiceContext service;
    public Bundle extras;
    public String appId;

    public BackfillTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                ServiceContext service1 = this.service;
                // The result is unused; the call throws NullPointerException right here if service
                // is null.
                service1.getClass();
                Bundle extras1 = this.extras;
                boolean empty = extras1.isEmpty();
                String appId1 = this.appId;
                AppMeasurementService appMeasurementService2 = service1.appService;
                if (empty) {
                    EventStore eventStore1 = appMeasurementService2.eventStore;
                    AppMeasurementService.requireStore(eventStore1);
                    eventStore1.clearEventsForApp(appId1);
                } else {
                    EventStore eventStore2 = appMeasurementService2.eventStore;
                    AppMeasurementService.requireStore(eventStore2);
                    eventStore2.insertEventBundle(extras1, appId1);
                    EventStore eventStore3 = appMeasurementService2.eventStore;
                    AppMeasurementService.requireStore(eventStore3);
                    eventStore3.updateEventBundle(extras1, appId1);
                }
                return;
            }
            default: {
                AppMeasurementService appMeasurementService3 = this.service.appService;
                FlagProvider flags = appMeasurementService3.getFlags();
                Flag flag1 = Flags.backfillEnabled;
                boolean backfillEnabled = flags.getBooleanFlag(null, flag1);
                FlagProvider flags2 = appMeasurementService3.getFlags();
                Flag flag2 = Flags.backfillEventCheck;
                boolean eventCheck = flags2.getBooleanFlag(null, flag2);
                Bundle extras2 = this.extras;
                boolean empty2 = extras2.isEmpty();
                String appId2 = this.appId;
                // An empty bundle with either flag off does not clear; it falls through and is
                // inserted like a non-empty one.
                if (empty2 && backfillEnabled && eventCheck) {
                    EventStore eventStore4 = appMeasurementService3.eventStore;
                    AppMeasurementService.requireStore(eventStore4);
                    eventStore4.clearEventsForApp(appId2);
                } else {
                    EventStore eventStore5 = appMeasurementService3.eventStore;
                    AppMeasurementService.requireStore(eventStore5);
                    eventStore5.insertEventBundle(extras2, appId2);
                    if (eventCheck) {
                        EventStore eventStore7 = appMeasurementService3.eventStore;
                        AppMeasurementService.requireStore(eventStore7);
                        Cursor cursorRawQuery = null;
                        boolean recentFirstEvent = false;
                        boolean hasOtherEvents = false;
                        try {
                            cursorRawQuery = eventStore7.getDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{appId2});
                            // With no '_f' row for the app, the return skips the update below, and
                            // the finally block still closes the cursor.
                            if (!cursorRawQuery.moveToFirst()) {
                                return;
                            }
                            long timestamp = cursorRawQuery.getLong(0);
                            ((AppMeasurementHost) eventStore7.value).clock.getClass();
                            // the stored '_f' event must be less than 15 seconds old
                            recentFirstEvent = System.currentTimeMillis() < timestamp + 15000L;
                            // The LIKE pattern, with '!' as the escape, matches names starting
                            // with a literal underscore, so the count covers only events whose
                            // names do not begin with '_'.
                            if (eventStore7.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{appId2}, 0L) > 0L) {
                                hasOtherEvents = true;
                            }
                        } catch (SQLiteException e) {
                            // After a failure, both booleans keep whatever was set before it; if
                            // the count query fails once recentFirstEvent is true, hasOtherEvents
                            // stays false and the update below still runs.
                            eventStore7.getLogger().errorLogger.log("Error checking backfill conditions", e);
                        } finally {
                            if (cursorRawQuery != null) {
                                cursorRawQuery.close();
                            }
                        }
                        // For example, an '_f' event stored at 1000 ms with the clock at 15999 ms
                        // gives 15999 < 16000, so the update runs; at 16000 ms it does not.
                        if (recentFirstEvent && !hasOtherEvents) {
                            EventStore eventStore9 = appMeasurementService3.eventStore;
                            AppMeasurementService.requireStore(eventStore9);
                            eventStore9.updateEventBundle(extras2, appId2);
                        }
                    }
                }
                return;
            }
        }
    }
}
