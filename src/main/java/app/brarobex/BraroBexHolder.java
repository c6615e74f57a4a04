package app.brarobex;

import de.braberio.search.ui.filter.BraroBexActivity;

/**
 * Keeps the filter activity given at construction (ActivityScopedProvider's index 15).
 */
public final class BraroBexHolder {
    public final BraroBexActivity activity;

    public BraroBexHolder(BraroBexActivity activity) {
        this.activity = activity;
    }
}
