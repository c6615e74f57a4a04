package app.consent.flow2;

/**
 * Interface that 'groups' {@link KeyProvider} and {@link ValueLookup} together
 */
public interface ConsentContext extends KeyProvider {

    /**
     * @return the {@link ValueLookup} to be used
     */
    ValueLookup getLookup();

}
