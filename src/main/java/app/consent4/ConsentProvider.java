/*
 * Base class for a named consent target that holds its settings and applies a tracking choice
 * through the abstract applyConsent. Subclasses supply applyConsent and may override isApplicable
 * and the getters.
 */
package app.consent4;

import consent3.MediationGranularConsent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import settings.ConsentSettings;

public abstract class ConsentProvider {

    @NotNull
    public final String name;

    @NotNull
    public final ConsentSettings settings;

    @Nullable
    public final Integer code;

    public ConsentProvider(@NotNull String name,
                           @NotNull ConsentSettings settings) {
        this.name = name;
        this.settings = settings;
        // The only constructor leaves code null, so getCode returns null unless a subclass
        // overrides it.
        this.code = null;
    }

    public boolean isApplicable(@NotNull MediationGranularConsent applicableForConsent) {
        // By default no granular consent value applies, and subclasses override this to opt in.
        return false;
    }

    public final void reportFailure(@NotNull Exception exception) {
        // Goes through the getters, so an overridden getSettings or getName decides which settings
        // object logs the failure and which name the message carries.
        getSettings().log("Failed to apply consent to " + getName(), exception);
    }

    public abstract boolean applyConsent(boolean tracking, boolean forceApply);

    @NotNull
    public ConsentSettings getSettings() {
        return settings;
    }

    @NotNull
    public String getName() {
        return name;
    }

    @Nullable
    public Integer getCode() {
        return code;
    }
}
