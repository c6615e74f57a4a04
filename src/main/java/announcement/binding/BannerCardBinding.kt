/*
 * Binds a banner controller's observable fields to a card, a message text and an action button,
 * redrawing only the views whose data changed. Each field-change callback ORs one bit into
 * mDirtyFlags and asks for a rebind. A new model or a full invalidation sets a wider bit instead.
 * executeBindings takes and clears those bits under the lock, re-registers on the current model's
 * fields, and updates just the views each bit covers. A button click posts a CtaClick event to the
 * model and tracks it.
 */
package announcement.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import announcement.CtaClick
import announcement.DynamicAnnouncementBannerController
import app.analytics.TrackingEvent
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.card.MaterialCardView

/**
 * Passes 4 to the base class as the number of observable fields this binding watches, matching
 * registration ids 0 to 3.
 */
class BannerCardBinding private constructor(v: View, os: Array<Any?>) :
    ViewDataBinding(null, v, 4), ClickHandler {

    /**
     * Maps the three tagged views of the layout; index 0 is the card, 1 the message and 2 the
     * button.
     */
    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 3, null, null))

    private val mboundView34: MaterialCardView = os[0] as MaterialCardView
    /**
     * Routes button clicks back to this binding's onClick.
     */
    private val clickListener: ClickListener = ClickListener(1, 0, this)
    // Bits 1..8 mark the model's observables, 16 a new model, 32 a full rebind
    private var mDirtyFlags: Long = -1

    private var mModel: DynamicAnnouncementBannerController? = null
    private val actionButton: Button = os[2] as Button
    private val messageText: TextView = os[1] as TextView

    init {
        mboundView34.tag = null
        actionButton.tag = null
        messageText.tag = null


        this.setRootTag(v)
        invalidateAll()
    }



    /**
     * Field ids match the updateRegistration ids used in executeBindings: 0 label, 1 enabled
     * (hasCta), 2 visible, 3 message.
     */
    override fun onFieldChange(localFieldId: Int, i: Int, obj: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return this.onChangeModelCtaLabel(obj as ObservableField<String>, i)
            }
            1 -> {
                return this.onChangeModelEnabled(obj as ObservableBoolean, i)
            }
            2 -> {
                return this.onChangeModelVisible(obj as ObservableBoolean, i)
            }
            3 -> {
                return this.onChangeModelMessage(obj as ObservableField<String>, i)
            }
            else -> return false
        }
    }

    /**
     * Only change code 0 marks the field dirty; any other code is ignored and returns false, so no
     * rebind follows.
     */
    private fun onChangeModelCtaLabel(field: ObservableField<String>, obj: Int): Boolean {
        when (obj) {
            0 -> {
                synchronized(DynamicAnnouncementBannerController@ this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeModelMessage(field: ObservableField<String>, obj: Int): Boolean {
        when (obj) {
            0 -> {
                synchronized(DynamicAnnouncementBannerController@ this) {
                    mDirtyFlags = mDirtyFlags or 8
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeModelEnabled(field: ObservableBoolean, obj: Int): Boolean {
        when (obj) {
            0 -> {
                synchronized(DynamicAnnouncementBannerController@ this) {
                    mDirtyFlags = mDirtyFlags or 2
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeModelVisible(field: ObservableBoolean, obj: Int): Boolean {
        when (obj) {
            0 -> {
                synchronized(DynamicAnnouncementBannerController@ this) {
                    mDirtyFlags = mDirtyFlags or 4
                }
                return true
            }
            else -> return false
        }
    }

    override fun setVariable(value: Any?): Boolean {
        setModel(value as DynamicAnnouncementBannerController?)
        return true
    }

    /**
     * Marks every field stale through bit 16, because each one must be read again from the new
     * model, which may be null.
     */
    fun setModel(model: DynamicAnnouncementBannerController?) {
        mModel = model
        synchronized(DynamicAnnouncementBannerController@ this) {
            mDirtyFlags = mDirtyFlags or 16
        }
        this.notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun onClick(view: View, sourceId: Int) {
        // With no model set, a click does nothing.
        val bannerController = mModel
        if (bannerController != null) {
            // Wraps the CtaClick in a ConsumableEvent, asserting the model's url is non-null, then
            // tracks the banner's key.
            bannerController.mutableBanner.setValue(ConsumableEvent(CtaClick(bannerController.url!!)))
            bannerController.analytics.track(TrackingEvent(bannerController.bannerKey, 16))
        }
    }


    override fun executeBindings() {
        // These defaults apply when the model is null, so the card and the button end up gone and
        // both texts are null.
        var messageValue: String? = null
        var isVisibleValue = false
        var ctaLabelValue: String? = null
        var hasCtaValue = false
        var dirtyFlags: Long
        // Snapshots and clears the bits in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass.
        synchronized(DynamicAnnouncementBannerController@ this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val banner = mModel
        var currentMessage: String? = null
        // 63 is the union of every bit. For example, a label change alone gives flags 1: 1 and 49
        // is nonzero, so only the label is read, while 1 and 52 is zero, so visibility is left
        // alone.
        if (dirtyFlags and 63L != 0L) {
            if (dirtyFlags and 49L != 0L) {

                val ctaLabelField: ObservableField<String>? = banner?.ctaLabel
                // Moves the listener to the current model's field, or drops it when there is none,
                // so an old model's fields stop marking this binding dirty.
                this.updateRegistration(0, ctaLabelField)

                if (ctaLabelField != null) {
                    ctaLabelValue = ctaLabelField.get()
                }
            }

            if (dirtyFlags and 50L != 0L) {
                val hasCtaField: ObservableBoolean? = banner?.hasCta
                this.updateRegistration(1, hasCtaField)
                if (hasCtaField != null) {
                    hasCtaValue = hasCtaField.get()
                }
            }

            if (dirtyFlags and 52L != 0L) {
                val isVisibleField: ObservableBoolean? = banner?.isVisible
                this.updateRegistration(2, isVisibleField)
                if (isVisibleField != null) {
                    isVisibleValue = isVisibleField.get()
                }
            }


            if (dirtyFlags and 56L != 0L) {
                val messageField: ObservableField<String>? = banner?.message
                this.updateRegistration(3, messageField)
                if (messageField != null) {
                    currentMessage = messageField.get()
                }
            }

            // Set only inside the dirty branch; otherwise the message stays null, but it is
            // applied only when bit 8, 16 or 32 is set.
            messageValue = currentMessage
        }

        if (dirtyFlags and 52L != 0L) {
            UiHelpers.setVisibleOrGone(mboundView34, isVisibleValue)
        }
        // The listener is attached only on a full rebind (bit 32), not each time the model
        // changes, since it reads mModel at click time.
        if (dirtyFlags and 32L != 0L) {
            actionButton.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 49L != 0L) {
            TripUtils.setTextIfChanged(actionButton, ctaLabelValue)
        }
        if (dirtyFlags and 50L != 0L) {
            UiHelpers.setVisibleOrGone(actionButton, hasCtaValue)
        }

        if (dirtyFlags and 56L != 0L) {
            TripUtils.setTextIfChanged(messageText, messageValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(DynamicAnnouncementBannerController@ this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Replaces all pending bits with 32, which every mask includes, so the next pass reads and
     * applies everything.
     */
    override fun invalidateAll() {
        synchronized(DynamicAnnouncementBannerController@ this) {
            this.mDirtyFlags = 32L
        }
        super.requestRebind()

    }

}
