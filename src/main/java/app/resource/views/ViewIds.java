package app.resource.views;

import de.braberio.R;

/**
 * The view ids that the bindings of the list and web-view screens look their views up by.
 */
public final class ViewIds {
    public static final int fm_list_view = R.id.fm_list_view;
    public static final int flnwv_webview = R.id.flnwv_webview;
    public static final int flnwv_progress = R.id.flnwv_progress;

    private ViewIds() {
    }
}
