package home;

import de.braberio.R;

/**
 * Resource ids of the home screen's layout and of its scroll view.
 */
public abstract class HomeLayoutIds {
    public static int fh_scroll = R.id.fh_scroll;
    public static int fragment_home = R.layout.fragment_home;
}
