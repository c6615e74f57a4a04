package app.text.links;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;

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
    // Braze keeps the feed fragments' gesture detector, and Material its dropdown delegate's state,
    // private; the listener holds its own (made on the first touch, as each fragment makes one).
    private GestureDetector feedGestures;
    private boolean dropdownDirty;
    private long dropdownActivatedAt;

    public ExpandableTextTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int stable = ExpandableTextView.$stable;
                // Action 0 is ACTION_DOWN, so the callback fires on press, not on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    OnActionListener onActionListener = ((ExpandableTextView) obj).expandableCallbackListener;
                    if (onActionListener != null) {
                        onActionListener.onAction();
                    }
                }
                break;
            case 1:
                if (feedGestures == null) {
                    feedGestures = new GestureDetector(view.getContext(), ((BrazeFeedFragment) obj).new FeedGestureListener());
                }
                return feedGestures.onTouchEvent(motionEvent);
            case 2:
                if (feedGestures == null) {
                    feedGestures = new GestureDetector(view.getContext(), ((BrazeXamarinFormsFeedFragment) obj).new FeedGestureListener());
                }
                return feedGestures.onTouchEvent(motionEvent);
            case 3:
                int searchViewConstant = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                SearchView searchView = (SearchView) this.target;
                if (searchView.getSoftInputMode() == searchViewConstant) {
                    searchView.clearFocusAndHideKeyboard();
                    break;
                }
                break;
            default:
                // The target is Material's dropdown end-icon delegate (package-private); the view
                // touched is its AutoCompleteTextView.
                // Action 1 is ACTION_UP.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = System.currentTimeMillis() - dropdownActivatedAt;
                    // A release over 300 ms after the stored time, or with the clock gone
                    // backwards, clears the dirty flag before the dropdown is shown or hidden.
                    if (!(elapsed >= 0 && elapsed <= 300)) {
                        dropdownDirty = false;
                    }
                    showHideDropdown((AutoCompleteTextView) view);
                    dropdownDirty = true;
                    dropdownActivatedAt = System.currentTimeMillis();
                }
                break;
        }
        // Cases 0, 3 and the default never consume the event.
        return false;
    }

    // Material's showHideDropdown: a dropdown touched again within 300 ms stays as it is once;
    // otherwise an open one closes and a closed one opens on the focused field.
    private void showHideDropdown(AutoCompleteTextView field) {
        long elapsed = System.currentTimeMillis() - dropdownActivatedAt;
        if (!(elapsed >= 0 && elapsed <= 300)) {
            dropdownDirty = false;
        }
        if (dropdownDirty) {
            dropdownDirty = false;
        } else if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
