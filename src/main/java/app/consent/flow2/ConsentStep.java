package app.consent.flow2;

/**
 * A step in the consent flow.
 */
public interface ConsentStep {

    /**
     * Receives the same context whose resolver produced this step's key.
     */
    void apply(KeyProvider context);

}
