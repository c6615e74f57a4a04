/*
 * Declares an abstract data binding for a row with a button, a title and a subtitle, keeping those
 * views in final fields and an ActionHandler in a public field; each subclass must implement
 * setActionHandler to accept the handler.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.actions.ActionHandler;

public abstract class ActionBinding extends androidx.databinding.ViewDataBinding {
	public static final int NO_FLAGS = 0;
	public final Button actionButton;
	public final TextView subtitleText;
	public final TextView titleText;
	public ActionHandler actionHandler;

	public ActionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Button actionButton, final TextView titleText, final TextView subtitleText) {
		super(2, view, bindingComponent);
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	abstract public void setActionHandler(final ActionHandler handler);
}
