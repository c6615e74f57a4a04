/*
 * Layout listener that waits for the next layout change of the view it is attached to, detaches
 * itself, and has the ExpandableTextView run updateAccessibilityText. Every kind value takes the
 * same steps, so whatever its kind, the listener acts once per registration.
 */
package app.text.links;

import android.view.View;

import de.braberio.common.ui.view.text.ExpandableTextView;

public final class ExpandableTextLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final ExpandableTextView textView;

    public ExpandableTextLayoutListener(ExpandableTextView expandableTextView, int i) {
        this.kind = i;
        this.textView = expandableTextView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ExpandableTextView expandableTextView = this.textView;
        switch (this.kind) {
            case 0: {
                // Removing itself first makes the listener one-shot; without this,
                // updateAccessibilityText would run again on every later layout change of the
                // view.
                view.removeOnLayoutChangeListener(this);
                int stable = ExpandableTextView.$stable;
                expandableTextView.updateAccessibilityText();
                return;
            }
            case 1: {
                view.removeOnLayoutChangeListener(this);
                int stable = ExpandableTextView.$stable;
                expandableTextView.updateAccessibilityText();
                return;
            }
            default: {
                view.removeOnLayoutChangeListener(this);
                int stable = ExpandableTextView.$stable;
                expandableTextView.updateAccessibilityText();
                return;
            }
        }
    }
}
