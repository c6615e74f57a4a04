/*
 * Runs one AppMetadata operation on the AppMeasurementService chosen by taskType, with service and
 * metadata supplied through the constructor or set on the fields beforehand. Every branch calls
 * checkStarted first. Types 3, 4 and 5 also assert they are on the executor and call
 * checkNotRunning before reading the app id. Type 4 calls deleteEventsBefore in flag-bounded loops
 * and then may run cleanup.
 */
package app.analytics5;

import checks.NullChecks;

public final class TaskRunnable implements Runnable {

    public final int taskType;

    /**
     * Public and mutable for the one-argument constructor; run reads both fields without checks,
     * so each must be set before it runs.
     */
    public AppMetadata appMetadata;
    public ServiceContext service;

    public TaskRunnable(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        // Mapping: 0 storeAppMetadata, 1 updateAppMetadata, 2 processAppMetadata, 3 resetAppData,
        // 4 the batched deletes, 5 store then update, and any other value handleAppMetadata.
        switch (this.taskType) {
            case 0: {
                AppMeasurementService appMeasurementService = this.service.appService;
                appMeasurementService.checkStarted();
                AppMetadata appMetadata = this.appMetadata;
                appMeasurementService.storeAppMetadata(appMetadata);
                return;
            }
            case 1: {
                AppMeasurementService appMeasurementService2 = this.service.appService;
                appMeasurementService2.checkStarted();
                AppMetadata appMetadata2 = this.appMetadata;
                appMeasurementService2.updateAppMetadata(appMetadata2);
                return;
            }
            case 2: {
                ServiceContext serviceContext = this.service;
                AppMeasurementService appMeasurementService3 = serviceContext.appService;
                appMeasurementService3.checkStarted();
                serviceContext.appService.processAppMetadata(this.appMetadata);
                return;
            }
            case 3: {
                ServiceContext serviceContext2 = this.service;
                AppMeasurementService appMeasurementService4 = serviceContext2.appService;
                appMeasurementService4.checkStarted();
                AppMeasurementService appMeasurementService5 = serviceContext2.appService;
                TaskExecutor executor = appMeasurementService5.getExecutor();
                executor.assertOnExecutor();
                // The guards run in order: executor check, then checkNotRunning, then the app id
                // check, so a call made off the executor fails before the app id is read.
                appMeasurementService5.checkNotRunning();
                AppMetadata appMetadata3 = this.appMetadata;
                // Reads appId directly, so a null appMetadata throws NullPointerException here;
                // type 4 checks the object itself first.
                NullChecks.requireNonEmpty(appMetadata3.appId);
                appMeasurementService5.resetAppData(appMetadata3);
                return;
            }
            case 4: {
                ServiceContext serviceContext3 = this.service;
                AppMeasurementService appMeasurementService6 = serviceContext3.appService;
                appMeasurementService6.checkStarted();
                AppMeasurementService appMeasurementService7 = serviceContext3.appService;
                TaskExecutor executor2 = appMeasurementService7.getExecutor();
                executor2.assertOnExecutor();
                appMeasurementService7.checkNotRunning();
                AppMetadata appMetadata4 = this.appMetadata;
                NullChecks.requireNonNull(appMetadata4);
                String appId = appMetadata4.appId;
                NullChecks.requireNonEmpty(appId);
                Flag flag = Flags.dailyTaskEnabled;
                // With dailyTaskEnabled off, nothing is deleted and cleanup does not run either.
                if (appMeasurementService7.getFlags().getBooleanFlag(null, flag)) {
                    FlagProvider flags = appMeasurementService7.getFlags();
                    Flag flag2 = Flags.dynamicBatchEnabled;
                    if (flags.getBooleanFlag(null, flag2)) {
                        appMeasurementService7.getClock();
                        long currentTimeMillis = System.currentTimeMillis();
                        int maxBatches = appMeasurementService7.getFlags().getIntFlag(null, Flags.maxBatchCount);
                        appMeasurementService7.getFlags();
                        Flag flag3 = Flags.batchWindowMillis;
                        // For example, a clock of 1,000,000 ms and a batchWindowMillis of 600,000
                        // give a cutoff of 400,000; the flag value is cast to Long, so any other
                        // type throws ClassCastException.
                        long cutoffTime = currentTimeMillis - ((Long) flag3.get(null)).longValue();
                        // Calls deleteEventsBefore at most maxBatches times and stops at the first
                        // false. With 3 batches and results true then false, it makes two calls,
                        // and a count of 0 or less makes none.
                        for (int i = 0; i < maxBatches && appMeasurementService7.deleteEventsBefore(cutoffTime, null); i++) {
                        }
                    } else {
                        appMeasurementService7.getFlags();
                        long batchCount = ((Integer) Flags.fallbackBatchCount.get(null)).intValue();
                        // This branch passes cutoff 0 and the app id, instead of a time window and
                        // null; the Integer flag value is widened to long for the loop bound.
                        for (int i2 = 0; i2 < batchCount && appMeasurementService7.deleteEventsBefore(0L, appId); i2++) {
                        }
                    }
                    Flag flag4 = Flags.cleanupEnabled;
                    // Cleanup depends only on its own flag and runs after whichever delete loop
                    // ran.
                    if (appMeasurementService7.getFlags().getBooleanFlag(null, flag4)) {
                        appMeasurementService7.runCleanup();
                    }
                }
                return;
            }
            case 5: {
                ServiceContext serviceContext4 = this.service;
                AppMeasurementService appMeasurementService8 = serviceContext4.appService;
                appMeasurementService8.checkStarted();
                AppMeasurementService appMeasurementService9 = serviceContext4.appService;
                TaskExecutor executor3 = appMeasurementService9.getExecutor();
                executor3.assertOnExecutor();
                appMeasurementService9.checkNotRunning();
                AppMetadata appMetadata5 = this.appMetadata;
                NullChecks.requireNonEmpty(appMetadata5.appId);
                // Same pair as types 0 and 1, run back to back, but only after the executor and
                // running checks that those types skip.
                appMeasurementService9.storeAppMetadata(appMetadata5);
                appMeasurementService9.updateAppMetadata(appMetadata5);
                return;
            }
            default: {
                ServiceContext serviceContext5 = this.service;
                AppMeasurementService appMeasurementService10 = serviceContext5.appService;
                appMeasurementService10.checkStarted();
                serviceContext5.appService.handleAppMetadata(this.appMetadata);
                return;
            }
        }
    }

    /**
     * Full constructor; the one-argument form leaves service and appMetadata null until they are
     * assigned.
     */
    public TaskRunnable(ServiceContext service, AppMetadata appMetadata, int taskType) {
        this.taskType = taskType;
        this.appMetadata = appMetadata;
        this.service = service;
    }
}
