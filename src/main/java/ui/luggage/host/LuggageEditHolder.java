/*
 * Keeps a final reference to the EditLuggageActivity passed to its constructor and does nothing
 * else.
 */
package ui.luggage.host;

import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity;

public final class LuggageEditHolder {
    public final EditLuggageActivity activity;

    public LuggageEditHolder(EditLuggageActivity activity) {
        this.activity = activity;
    }
}
