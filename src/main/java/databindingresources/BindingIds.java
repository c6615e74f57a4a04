package databindingresources;

import de.braberio.R;

/**
 * The view tag id under which a mapper keeps the binding of a layout's root view.
 */
public abstract class BindingIds {
    public static int dataBinding = R.id.dataBinding;
}
