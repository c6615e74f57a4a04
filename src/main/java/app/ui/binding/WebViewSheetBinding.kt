/*
 * Binds a SeatMapViewModel, given through setAction, to a sheet with a primary button and a
 * message text. executeBindings reads three observables from the model, registers for their
 * changes and sets the button's text, content description and visibility and the message text.
 * mDirtyFlags carries the work between calls: 0x1 to 0x4 come from observable changes via
 * onFieldChange, 0x8 from setAction and 0x10 from invalidateAll. A click on primaryButton reaches
 * onItemClick, which tracks the action and launches seat-map navigation on the view model's scope.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.viewModelScope
import app.R
import app.installment.UiHelpers
import app.managebooking.SeatMapViewModel
import app.managebooking.SeatMapNavigation
import app.trip.seats.TrackerConfig
import callback.ClickListener
import app.ui.listener.ViewPositionListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

internal class WebViewSheetBinding : TripActionBinding, ViewPositionListener {
    val closeCallback: ClickListener
    var mDirtyFlags: Long = -1L

    /**
     * Maps the layout into 9 slots with no included layouts; sViewsWithIds fills slots 3 to 8.
     */
    constructor(view: View) : this(view, mapBindings(view, 9, null, sViewsWithIds))

    private constructor(view: View, bindings: Array<Any?>) : super(
        null,
        view,
        bindings[2] as MaterialButton,
        bindings[4] as ImageButton,
        bindings[8] as CircularProgressIndicator,
        bindings[1] as TextView,
        bindings[7] as WebView
    ) {
        primaryButton.setTag(null)
        messageText.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        closeCallback = ClickListener(1, 3, this)
        invalidateAll()
    }

    /**
     * Only this binding's own flags count, since it holds no included bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 0x10 is in every mask executeBindings tests, so it rebinds all views and attaches the click
     * listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Ids match the registrations in executeBindings: 0 events, 1 navigationEvents, 2
     * seatMapEvents. Only fieldId 0, a whole-value change, sets a bit and returns true.
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                obj as ObservableBoolean?
                return onChangeViewModelFooter(fieldId)
            }
            1 -> {
                obj as ObservableField<*>?
                return onChangeViewModelHeader(fieldId)
            }
            2 -> {
                obj as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onChangeViewModelFooter(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * No variable is accepted through this generic path, so the model has to be set with
     * setAction.
     */
    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    /**
     * 0x8 is in all three field masks, so the new model is re-read and re-registered in full on
     * the next pass.
     */
    override fun setAction(viewModel: SeatMapViewModel?) {
        this.action = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // With a null model or observable, footerVisible stays false and both texts are set to
        // null.
        val viewModel = this.action
        var footerVisible = false
        var headerText: CharSequence? = null
        var errorText: CharSequence? = null
        if ((dirtyFlags and 0x1fL) != 0L) {
            // Example: a change to events alone gives 0x1, which passes 0x1f and 0x19 but neither
            // 0x1a nor 0x1c, so only the button's visibility is rebound.
            if ((dirtyFlags and 0x19L) != 0L) {
                val viewModelFooter = viewModel?.events
                updateRegistration(0, viewModelFooter)
                if (viewModelFooter != null) {
                    footerVisible = viewModelFooter.get()
                }
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val viewModelHeader = viewModel?.navigationEvents
                updateRegistration(1, viewModelHeader)
                if (viewModelHeader != null) {
                    headerText = viewModelHeader.get()
                }
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val viewModelError = viewModel?.seatMapEvents
                updateRegistration(2, viewModelError)
                if (viewModelError != null) {
                    errorText = viewModelError.get()
                }
            }
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            // contentDescription is only set from API 4 on
            if (getBuildSdkInt() >= 4) {
                primaryButton.setContentDescription(headerText)
            }
            TextViewBindingAdapter.setText(primaryButton, headerText)
        }
        // Attached only on full invalidation; onItemClick reads action at click time, so a new
        // model needs no new listener.
        if ((dirtyFlags and 0x10L) != 0L) {
            primaryButton.setOnClickListener(closeCallback)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            UiHelpers.setVisibleOrGone(primaryButton, footerVisible)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(messageText, errorText)
        }
    }

    /**
     * sourceId is not checked, so every click routed here does the same thing. Without a model, or
     * with a null seatMapState, nothing is tracked or launched. viewModelScope ties the navigation
     * coroutine to the view model's lifetime.
     */
    override fun onItemClick(view: View, sourceId: Int) {
        val viewModel = this.action
        if (viewModel != null) {
            val seatMapEntity = viewModel.seatMapEntity
            val ctaLabel = viewModel.seatMapState ?: return
            viewModel.analytics.track(TrackerConfig(seatMapEntity.orderReference, ctaLabel, 0))
            viewModel.viewModelScope.launch {
                SeatMapNavigation(viewModel).navigate()
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.fc_scroll, 3)
            put(R.id.fsm_button_close, 4)
            put(R.id.fsm_divider_top, 5)
            put(R.id.fsm_bottom_sheet, 6)
            put(R.id.fsm_webview, 7)
            put(R.id.fsm_progress, 8)
        }
    }
}
