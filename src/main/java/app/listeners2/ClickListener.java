/*
 * Handles clicks for a dialog, with behavior chosen by clickType. Type 0 hides the keyboard for
 * the dialog's view. Any other type updates z, toggles x, flips m and then calls x(x) and v() in
 * that order.
 */
package app.listeners2;

import android.view.View;

import app.image.KeyboardUtils;

import com.google.android.material.datepicker.q_2;

public final class ClickListener implements View.OnClickListener {
    public final int clickType;
    public final q_2 dialog;

    public ClickListener(q_2 dialog, int clickType) {
        this.clickType = clickType;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (clickType) {
            case 0:
                KeyboardUtils.hideKeyboard(dialog.requireView());

                return;
            default:

                dialog.z.setEnabled(dialog.r().a != null);
                dialog.x.toggle();

                // Flips the mode between 0 and 1.
                dialog.m = (dialog.m == 1) ? 0 : 1;

                dialog.x(dialog.x);
                dialog.v();
                return;
        }
    }
}
