package app.carrier2;

import app.core.misc.IdGenerator;

/**
 * Holds one IdGenerator, set only by the constructor.
 */
public final class ResponseHolder {
    public final IdGenerator response;

    public ResponseHolder(IdGenerator idGenerator) {
        this.response = idGenerator;
    }

    /** The carrier item model's factory: the IdGenerator held as response. */
    public IdGenerator getFactory() {
        return response;
    }
}
