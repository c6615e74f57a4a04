/*
 * Handles keyboard editor actions in one of two modes chosen by kind. With kind 0, target is a
 * ContactInfoView: on the done action, its email field loses focus and the keyboard is hidden.
 * With any other kind, target is a Function0, which is invoked on done or on an Enter key event.
 */
package app.contactinfo;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.braberio.checkout.ui.suggestion.contactinfo.ContactInfoView;

import app.image.KeyboardHelper;

import kotlin.jvm.functions.Function0;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Its type must match kind, or the first handled action fails with a ClassCastException.
     */
    public final Object target;

    public EditorActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // 6 is the "done" IME action
                if (i != EditorInfo.IME_ACTION_DONE) {
                    // Returning false leaves the action to the default handling; returning true
                    // marks it as consumed.
                    return false;
                }
                ContactInfoView contactInfoView = (ContactInfoView) this.target;
                contactInfoView.getBinding().emailInput.clearFocus();
                KeyboardHelper.hideKeyboard(contactInfoView.getBinding().emailInput);
                return true;
            default:
                // 66 is the enter key code
                if ((keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) && i != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                ((Function0) this.target).invoke();
                return true;
        }
    }
}
