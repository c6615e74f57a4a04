package app.consent.flow2;

import java.util.Map;

/**
 * Provides values for a consent step.
 */
public interface ValueLookup {

    /**
     * @param step the step to look up values for
     */
    Map lookup(ConsentStep step);

}
