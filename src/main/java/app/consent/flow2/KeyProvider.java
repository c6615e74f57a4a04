package app.consent.flow2;

/**
 * ConsentRunner asks for the resolver again on every step, not once per run.
 */
public interface KeyProvider {

    /**
     * @return the {@link KeyResolver} to be used
     */
    KeyResolver getKey();

}
