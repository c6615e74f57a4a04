package app.resources4;

import de.braberio.R;

/**
 * Menu resources of the legal notice screen. Static, non-final fields, like the other resource
 * holders here.
 */
public abstract class MenuRes {
    static public int menu_kebap_empty = R.menu.menu_kebap_empty;
}
