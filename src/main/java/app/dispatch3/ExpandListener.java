package app.dispatch3;

import app.text.links.OnActionListener;
import app.ui.listener.IndexListener;

/**
 * The expand callback a data binding sets on an ExpandableTextView: expanding the text goes back
 * to the binding's onIndexChanged with this listener's sourceId.
 */
public final class ExpandListener implements OnActionListener {
    public final IndexListener listener;
    public final int sourceId;

    public ExpandListener(IndexListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onAction() {
        listener.onIndexChanged(sourceId);
    }
}
