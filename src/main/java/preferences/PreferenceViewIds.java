package preferences;

import de.braberio.R;

/**
 * View ids of the notification preference screens' bindings (ticket.databinding), taken from the
 * app's generated R: these ids have no fixed number in stable-ids.txt.
 */
public abstract class PreferenceViewIds {
    public static final int as_container = R.id.as_container;
    public static final int as_parent_container = R.id.as_parent_container;
    public static final int fnp_description_text = R.id.fnp_description_text;
    public static final int fnp_header_text = R.id.fnp_header_text;
}
