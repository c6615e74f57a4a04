package app.dispatch3;

import android.view.View;

import callback.ClickHandler;

/** The click listener of a payment screen's binding: a click goes to the binding with this id. */
public final class ClickCallback implements View.OnClickListener {
    public final int id;
    public final ClickHandler handler;

    public ClickCallback(int id, ClickHandler handler) {
        this.id = id;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.onClick(view, id);
    }
}
