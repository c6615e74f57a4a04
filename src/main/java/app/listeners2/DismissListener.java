/*
 * Runs one of three actions when a dialog is dismissed. Kind 0 hides the keyboard for a q_2's
 * view. Kind 1 invokes a BannerLambda. Any other kind passes target and the dialog to
 * getAdditionalDetails.a.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.banner.BannerLambda;
import app.image.KeyboardUtils;

import atd.a.getAdditionalDetails;

import com.google.android.material.datepicker.q_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void onDismiss(DialogInterface dialogInterface) {
        // target must have the class that its kind casts it to, or onDismiss throws
        // ClassCastException.
        switch (kind) {
            case 0:

                KeyboardUtils.hideKeyboard(((q_2) target).requireView());

                break;

            case 1:
                ((BannerLambda) target).invoke();
                break;
            default:
                getAdditionalDetails.a((getAdditionalDetails) target, dialogInterface);
        }
    }
}
