package announcement.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import announcement2.AnnouncementViewModel
import announcement2.GoToAnnouncementDetails
import app.analytics.TrackingEvent
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.installment.UiHelpers
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.card.MaterialCardView
import image.ImageBindingAdapter
import androidx.databinding.ViewDataBinding as x_2

/**
 * Binds an AnnouncementViewModel to a card of eight views and observes ten of its fields through
 * slots 0 to 9. A change in slot n sets bit 1 shl n. In executeBindings each view's mask combines
 * its slot bit with 0x400 and 0x800, so slot 0 gives 3073 = 0x800 | 0x400 | 0x1.
 */
class AnnouncementCardBinding private constructor(r: View, objects: Array<Any?>)
    : x_2(10, r, null),
        ClickHandler {
    /**
     * Replace it only through setViewModel, which marks 0x400 so that every slot is read and
     * registered again.
     */
    @JvmField
    var viewModel: AnnouncementViewModel? = null
    /**
     * Assigned in init, which also clears its tag. The other views come from fixed indices of the
     * eight-entry objects array.
     */
    val cardView: MaterialCardView
    val titleText: TextView = objects[5] as TextView
    val primaryButton: Button = objects[6] as Button
    val secondaryButton: Button = objects[7] as Button
    val messageText: TextView = objects[3] as TextView
    val iconView: ImageView = objects[1] as ImageView
    val thumbnailView: ImageView = objects[4] as ImageView
    val subtitleText: TextView = objects[2] as TextView
    // Bits 0x1..0x200 mark the observed fields, 0x400 the view model, 0x800 a full rebind.
    var dirtyFlags: Long = -1
    /**
     * Carries id 2 and is attached to secondaryButton, so onClick hides and dismisses the card.
     * secondaryClickListener carries id 1, goes to primaryButton and opens the details.
     */
    val primaryClickListener: ClickListener
    val secondaryClickListener: ClickListener

    constructor(view: View) : this(view, x_2.mapBindings(view, 8, null, null))

    /**
     * Slot numbers match the updateRegistration calls in executeBindings. Each handler marks its
     * bit only for a whole-value change (property id 0) and then returns true. For example, a
     * change in slot 4 (subtitleLiveData) sets 0x10, which mask 3088 picks up. Unknown slots
     * return false.
     */
    override fun onFieldChange(i: Int, i2: Int, obj: Any?): Boolean {
        var rebindRequired = false
        when (i) {
            0 -> rebindRequired = onChangeField0(i2)
            1 -> rebindRequired = onChangeField1(i2)
            2 -> rebindRequired = onChangeField2(i2)
            3 -> rebindRequired = onChangeField3(i2)
            4 -> rebindRequired = onChangeField4(i2)
            5 -> rebindRequired = onChangeField5(i2)
            6 -> rebindRequired = onChangeField6(i2)
            7 -> rebindRequired = onChangeField7(i2)
            8 -> rebindRequired = onChangeField8(i2)
            // Slot 9 is dismissibleLiveData and is handled inline.
            9 -> if (i2 == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200
                }
                rebindRequired = true
            }
        }
        return rebindRequired
    }

    override fun setVariable(obj: Any?): Boolean {
        setViewModel(obj as AnnouncementViewModel?)
        return true
    }

    /**
     * Slot 7 is linkLiveData.
     */
    fun onChangeField7(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 is buttonTextLiveData.
     */
    fun onChangeField3(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 is imageLiveData.
     */
    fun onChangeField1(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    /**
     * Slot 0 is descriptionLiveData.
     */
    fun onChangeField0(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Slot 2 is hasLinkState.
     */
    fun onChangeField2(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Slot 8 is cardVisibleLiveData.
     */
    fun onChangeField8(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100
            }
            return true
        }
        return false
    }

    /**
     * Slot 5 is showLinkLiveData.
     */
    fun onChangeField5(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    /**
     * Slot 6 is titleLiveData.
     */
    fun onChangeField6(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 is subtitleLiveData.
     */
    fun onChangeField4(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    override fun onClick(r: View, i: Int) {
        // Without a model, clicks are ignored.
        val it = viewModel ?: return
        when (i) {
            // Id 1 posts a GoToAnnouncementDetails that carries the card url, wrapped in a
            // ConsumableEvent, and then tracks event 18 for the card key.
            1 -> {
                val deepLink = it.announcementCard.url!!
                it.mutableAnnouncementCardLiveData.setValue(ConsumableEvent(GoToAnnouncementDetails(deepLink)))
                val cardKey = it.announcementCard.key
                it.analytics.track(TrackingEvent(cardKey, 18))
            }
            // Id 2 sets cardVisibleLiveData to false, which through the slot 8 registration hides
            // cardView on the next pass. The key is then marked dismissed in preferences and event
            // 19 is tracked.
            2 -> {
                it.cardVisibleLiveData.set(false)
                val key = it.announcementCard.key
                it.storeGuard.store.preferences.markDismissed(key)
                val cardKey = it.announcementCard.key
                it.analytics.track(TrackingEvent(cardKey, 19))
            }
        }
    }

    /**
     * The flag is set before notifyPropertyChanged and requestRebind, so the pass they schedule
     * sees 0x400.
     */
    fun setViewModel(announcementViewModel: AnnouncementViewModel?) {
        viewModel = announcementViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x400
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        val j: Long
        val g: String?
        val g2: String?
        val g3: String?
        val g4: String?
        val g5: String?
        val g6: String?
        val z: Boolean
        val z2: Boolean
        val z3: Boolean
        val z4: Boolean
        // The flags are copied and cleared under the lock, so bits set during the pass schedule
        // another pass and are not lost.
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        val it = viewModel
        // 4095 covers all twelve bits. When none is set, every value stays null or false and none
        // of the updates below runs.
        if (j and 4095 != 0L) {
            if (j and 3073 != 0L) {
                // Each block reads and registers its field only when its own bit, 0x400 or 0x800
                // is set. A new model therefore moves every observer at once, and a null model
                // yields null or false.
                val descriptionLiveData = it?.descriptionLiveData
                updateRegistration(0, descriptionLiveData)
                g = descriptionLiveData?.get() as String?
            } else {
                g = null
            }
            if (j and 3074 != 0L) {
                val imageLiveData = it?.imageLiveData
                updateRegistration(1, imageLiveData)
                g2 = imageLiveData?.get() as String?
            } else {
                g2 = null
            }
            if (j and 3076 != 0L) {
                val hasLinkState = it?.hasLinkState
                updateRegistration(2, hasLinkState)
                z = hasLinkState?.get() ?: false
            } else {
                z = false
            }
            if (j and 3080 != 0L) {
                val buttonTextLiveData = it?.buttonTextLiveData
                updateRegistration(3, buttonTextLiveData)
                g3 = buttonTextLiveData?.get() as String?
            } else {
                g3 = null
            }
            if (j and 3088 != 0L) {
                val subtitleLiveData = it?.subtitleLiveData
                updateRegistration(4, subtitleLiveData)
                g4 = subtitleLiveData?.get() as String?
            } else {
                g4 = null
            }
            if (j and 3104 != 0L) {
                val showLinkLiveData = it?.showLinkLiveData
                updateRegistration(5, showLinkLiveData)
                z2 = showLinkLiveData?.get() ?: false
            } else {
                z2 = false
            }
            if (j and 3136 != 0L) {
                val titleLiveData = it?.titleLiveData
                updateRegistration(6, titleLiveData)
                g5 = titleLiveData?.get() as String?
            } else {
                g5 = null
            }
            if (j and 3200 != 0L) {
                val linkLiveData = it?.linkLiveData
                updateRegistration(7, linkLiveData)
                g6 = linkLiveData?.get() as String?
            } else {
                g6 = null
            }
            if (j and 3328 != 0L) {
                val cardVisibleLiveData = it?.cardVisibleLiveData
                updateRegistration(8, cardVisibleLiveData)
                z3 = cardVisibleLiveData?.get() ?: false
            } else {
                z3 = false
            }
            if (j and 3584 != 0L) {
                val dismissableLiveData = it?.dismissibleLiveData
                updateRegistration(9, dismissableLiveData)
                z4 = dismissableLiveData?.get() ?: false
            } else {
                z4 = false
            }
        } else {
            g = null
            g2 = null
            g3 = null
            g4 = null
            g5 = null
            g6 = null
            z = false
            z2 = false
            z3 = false
            z4 = false
        }
        // Each view takes the value of the slot its mask selects. cardView uses slot 8 and
        // titleText slot 3 (buttonTextLiveData). primaryButton takes its text from slot 7 and its
        // visibility from slot 2, and secondaryButton its visibility from slot 9. messageText uses
        // slot 4 and iconView slot 1. thumbnailView takes its visibility from slot 5 and its image
        // from slot 0, and subtitleText uses slot 6.
        if (j and 3328 != 0L) {
            UiHelpers.setVisibleOrGone(cardView, z3)
        }
        if (j and 3080 != 0L) {
            TripUtils.setTextIfChanged(titleText, g3)
        }
        // Listeners are attached only on a full rebind.
        if (j and 2048 != 0L) {
            primaryButton.setOnClickListener(this.secondaryClickListener)
            secondaryButton.setOnClickListener(this.primaryClickListener)
        }
        if (j and 3200 != 0L) {
            TripUtils.setTextIfChanged(primaryButton, g6)
        }
        if (j and 3076 != 0L) {
            UiHelpers.setVisibleOrGone(primaryButton, z)
        }
        if (j and 3584 != 0L) {
            UiHelpers.setVisibleOrGone(secondaryButton, z4)
        }
        if (j and 3088 != 0L) {
            TripUtils.setTextIfChanged(messageText, g4)
        }
        if (j and 3074 != 0L) {
            ImageBindingAdapter.loadImage(iconView, g2, null)
        }
        if (j and 3104 != 0L) {
            UiHelpers.setVisibleOrGone(thumbnailView, z2)
        }
        if (j and 3073 != 0L) {
            ImageBindingAdapter.loadImage(thumbnailView, g, null)
        }
        if (j and 3136 != 0L) {
            TripUtils.setTextIfChanged(subtitleText, g5)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * This overwrites the flags instead of adding to them. Every mask includes 0x800, so this bit
     * alone refreshes every view and registration.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2048
        }
        requestRebind()
    }

    init {
        cardView = objects[0] as MaterialCardView
        cardView.setTag(null)
        titleText.tag = null
        primaryButton.tag = null
        secondaryButton.tag = null
        messageText.tag = null
        iconView.tag = null
        thumbnailView.tag = null
        subtitleText.tag = null
        setRootTag(r)
        primaryClickListener = ClickListener(2, 0, this)
        secondaryClickListener = ClickListener(1, 0, this)
        // Called last so that the listeners exist before the first pass attaches them.
        invalidateAll()
    }
}
