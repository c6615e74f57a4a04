/*
 * Click listener for an ExpandableTextView. A click calls toggleExpanded when wasExpanded is true,
 * then hands the same click to the view's own onClickListener if one is set. The kind value
 * selects a switch branch, but both branches run the same steps, so every kind behaves alike.
 */
package app.text.links;

import android.view.View;

import de.braberio.common.ui.view.text.ExpandableTextView;

public final class ExpandableTextClickListener implements View.OnClickListener {
    public final int kind;
    public final ExpandableTextView textView;

    public ExpandableTextClickListener(ExpandableTextView expandableTextView, int i) {
        this.kind = i;
        this.textView = expandableTextView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExpandableTextView expandableTextView = this.textView;
                // The toggle runs before the click is forwarded, so the forwarded listener sees
                // the state after toggleExpanded.
                if (expandableTextView.wasExpanded) {
                    expandableTextView.toggleExpanded();
                }
                View.OnClickListener onClickListener = expandableTextView.onClickListener;
                // With no onClickListener set, the click goes no further than the optional toggle.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    break;
                }
                break;
            default:
                ExpandableTextView expandableTextView2 = this.textView;
                if (expandableTextView2.wasExpanded) {
                    expandableTextView2.toggleExpanded();
                }
                View.OnClickListener onClickListener2 = expandableTextView2.onClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    break;
                }
                break;
        }
    }
}
