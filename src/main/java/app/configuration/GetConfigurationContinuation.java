/*
 * Carries the suspended state of GetConfigurationWorker.doWork: result holds the value the
 * coroutine resumed with, label holds its position, and invokeSuspend hands this object back to
 * doWork.
 */
package app.configuration;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.braberio.configurations.data.usecase.GetConfigurationWorker;

public final class GetConfigurationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetConfigurationWorker worker;

    public GetConfigurationContinuation(GetConfigurationWorker getConfigurationWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = getConfigurationWorker;
    }

    // Flags the call as a resumption before re-entering the worker.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
