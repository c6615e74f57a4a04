/*
 * Holds one PassengerSyncUseCase delegate in a final field set once by the constructor.
 */
package app.booking.store;

import app.booking2.PassengerSyncUseCase;

public final class ModelDelegateHolder {

    public final PassengerSyncUseCase delegate;

    public ModelDelegateHolder(PassengerSyncUseCase delegate) {
        this.delegate = delegate;
    }
}
