package app.text.links;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.braze.ui.BrazeFeedFragment;
import com.braze.ui.BrazeXamarinFormsFeedFragment;
import com.google.android.material.search.SearchView;

import de.braberio.common.ui.view.text.ExpandableTextView;

/**
 * One class serves several targets. The kind decides what type the target is cast to.
 */
public final class ExpandableTextTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ExpandableTextTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int stable = ExpandableTextView.$stable;
                // Action 0 is ACTION_DOWN, so the callback fires on press, not on release.
                if (motionEvent.getAction() == 0) {
                    OnActionListener onActionListener = ((ExpandableTextView) obj).expandableCallbackListener;
                    if (onActionListener != null) {
                        onActionListener.onAction();
                    }
                }
                break;
            case 1:
                return BrazeFeedFragment.x((BrazeFeedFragment) obj, view, motionEvent);
            case 2:
                return BrazeXamarinFormsFeedFragment.b((BrazeXamarinFormsFeedFragment) obj, view, motionEvent);
            case 3:
                int searchViewConstant = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                SearchView searchView = (SearchView) this.target;
                if (searchView.getSoftInputMode() == searchViewConstant) {
                    searchView.clearFocusAndHideKeyboard();
                    break;
                }
                break;
            default:
                com.google.android.material.textfield.e_2 delegate = (com.google.android.material.textfield.e_2) obj;
                // Action 1 is ACTION_UP.
                if (motionEvent.getAction() == 1) {
                    long elapsed = System.currentTimeMillis() - delegate.o;
                    // A release over 300 ms after the stored time, or with the clock gone
                    // backwards, clears m before u() runs.
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        delegate.m = false;
                    }
                    delegate.u();
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                break;
        }
        // Cases 0, 3 and the default never consume the event.
        return false;
    }
}
