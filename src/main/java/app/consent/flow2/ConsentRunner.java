package app.consent.flow2;

/**
 * Runs the registered consent steps whose key resolves.
 */
public final class ConsentRunner {

    /**
     * A caller-passed array is kept, not copied, so later changes to it affect applyAll.
     */
    public final ConsentStep[] steps;

    public ConsentRunner(ConsentStep... steps) {
        this.steps = steps;
    }

    /**
     * Applies the steps registered via constructor.
     *
     * @param consentContext the context providing data
     */
    public final void applyAll(KeyProvider consentContext) {
        ConsentStep[] steps = this.steps;
        // Every registered step is run.
        for (int i = 0; i < steps.length; i++) {
            ConsentStep step = steps[i];
            // getKey() is called again for each step, so a context may hand out a different
            // resolver between steps.
            String key = consentContext.getKey().resolve(step);
            if (key != null) step.apply(consentContext);
        }
    }

    /**
     * Tracks one event: the name most callers use for {@link #applyAll}.
     */
    public final void track(KeyProvider event) {
        applyAll(event);
    }

    /**
     * Tracks one event: the name the forced update check uses for {@link #applyAll}.
     */
    public final void save(KeyProvider event) {
        applyAll(event);
    }

    /**
     * Tracks one event, as the real-time trip map sends its marker taps and camera moves.
     */
    public final void trackEvent(KeyProvider event) {
        applyAll(event);
    }

    /**
     * Tracks one user interaction, as the trip checklist sends its items' check changes.
     */
    public final void sendUserInteraction(KeyProvider event) {
        applyAll(event);
    }

}
