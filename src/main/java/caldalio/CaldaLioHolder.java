package caldalio;

import de.braberio.exploration.ui.caldalio.CaldaLioActivity;

/**
 * Keeps the CaldaLio activity given at construction (ActivityScopedProvider's index 12; index 11
 * builds a CaldaLioNavigator from the same activity).
 */
public final class CaldaLioHolder {
    public final CaldaLioActivity activity;

    public CaldaLioHolder(CaldaLioActivity activity) {
        this.activity = activity;
    }
}
