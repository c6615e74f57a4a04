/*
 * Holds the saved locals and resume point of RtiStatusWorker.doWork between suspensions, and calls
 * doWork again with itself when the coroutine resumes.
 */
package app.rti;

import app.trip.TripMetadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import de.braberio.connections.data.rti.notification.RtiStatusWorker;

// Suspension state of RtiStatusWorker.doWork.
public final class StatusWorkerContinuation extends ContinuationImpl {
    public RtiStatusWorker savedWorker;
    public String savedText;
    public String savedOtherText;
    public TripMetadata savedTrip;
    public Object result;
    public int label;
    public final RtiStatusWorker worker;

    public StatusWorkerContinuation(RtiStatusWorker rtiStatusWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = rtiStatusWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure that the suspended call resumed with, for doWork to read.
        this.result = obj;
        // Setting the top bit of label follows the Kotlin coroutine state-machine convention,
        // letting doWork tell a resumption from a first call.
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
