package callback;

import android.view.View;

import app.ui.click.ViewClickListener;
import app.ui.listener.ViewPositionListener;

/**
 * The click listener a data binding sets on a view: a click goes back to the binding with this
 * listener's sourceId. kind names the binding's side: 3 a ViewPositionListener, 4 a
 * ViewClickListener, any other kind a ClickHandler.
 */
public final class ClickListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final Object handler;

    public ClickListener(int sourceId, int kind, Object handler) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * The form the bindings create for a view: the binding itself, and the sourceId it is called
     * back with. A ViewClickListener binding gets onItemClick, any other binding onClick.
     */
    public ClickListener(Object handler, int sourceId) {
        this(sourceId, handler instanceof ClickHandler ? 0 : 4, handler);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ((ViewPositionListener) handler).onItemClick(view, sourceId);
                return;
            case 4:
                if (handler instanceof app.listener2.ViewClickListener) {
                    ((app.listener2.ViewClickListener) handler).onItemClick(view, sourceId);
                } else {
                    ((ViewClickListener) handler).onItemClick(view, sourceId);
                }
                return;
            default:
                ((ClickHandler) handler).onClick(view, sourceId);
        }
    }
}
