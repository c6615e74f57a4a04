/*
 * Binds a PlatformFeeBanner to a small banner row: icon tint, title text and visibility, container
 * visibility and background, and message text. Each of the banner's six observable fields is
 * registered in its own slot, and a change to one sets a single dirty bit. executeBindings then
 * re-reads and re-applies only that field. A click on the container records a tracking event and
 * passes the view to the banner's onClick.
 */
package app.ui.binding2

import analytics.events.TypedTrackingEvent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import viewadapters.ViewBindingAdapters
import app.ui.click.ViewClickListener
import app.user.data.PlatformFeeBanner
import callback.ClickListener

/**
 * The 6 is the number of observable slots used by updateRegistration, one per banner field.
 */
class TransportationTypeBinding private constructor(view: View, os: Array<Any?>) : ViewDataBinding(
      6,
      view,
      null
 ),
    ViewClickListener {
    /**
     * Current banner; null leaves every field at its default on the next bind and makes clicks do
     * nothing.
     */
    var mBanner: PlatformFeeBanner? = null

    val mIcon: ImageView
    val mContainer: ConstraintLayout
    val mClickListener: ClickListener
    /**
     * Bits 0x1–0x20 follow registration slots 0–5 (iconTint, title, visible, titleVisible,
     * background, message), 0x40 is a new banner and 0x80 a full invalidation. Starting at -1 sets
     * every bit until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val mTitle: TextView
    val mMessage: TextView

    /**
     * Five slots: 0 the root RelativeLayout, 1 the container, 2 the icon, 3 the message and 4 the
     * title.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 5, null, null))

    init {
        mIcon = os[2] as ImageView
        mContainer = os[1] as ConstraintLayout
        mTitle = os[4] as TextView
        mMessage = os[3] as TextView
        (os[0] as RelativeLayout).setTag(null)
        mIcon.setTag(null)
        mContainer.setTag(null)
        mTitle.setTag(null)
        mMessage.setTag(null)
        setRootTag(view)
        mClickListener = ClickListener(1, 4, this)
        invalidateAll()
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings. Only property id 0 marks
     * a change; the method names do not match the fields each slot carries.
     */
    override fun onFieldChange(fieldId: Int, fieldId2: Int, `object`: Any?): Boolean {
        return when (fieldId) {
            0 -> {
                `object` as ObservableInt?
                onChangeCapacity(fieldId2)
            }
            1 -> {
                `object` as ObservableField<*>?
                onChangeIconTint(fieldId2)
            }
            2 -> {
                `object` as ObservableBoolean?
                onChangeAmount(fieldId2)
            }
            3 -> {
                `object` as ObservableBoolean?
                onChangeAmountFlag(fieldId2)
            }
            4 -> {
                `object` as ObservableInt?
                onChangeTitle(fieldId2)
            }
            5 -> {
                `object` as ObservableField<*>?
                if (fieldId2 != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                true
            }
            else -> false
        }
    }


    /**
     * The argument is cast to PlatformFeeBanner, so an object of another type throws
     * ClassCastException.
     */
    override fun setVariable(`object`: Any?): Boolean {
        setItem((`object` as PlatformFeeBanner?))
        return true
    }

    fun onChangeTitle(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16
        }
        return true
    }

    fun onChangeCapacity(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        return true
    }

    fun onChangeAmount(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        return true
    }

    fun onChangeAmountFlag(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8
        }
        return true
    }

    fun onChangeIconTint(i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        return true
    }

    /**
     * Bit 0x40 appears in every read mask (0xc1 to 0xe0), so a new banner re-reads and
     * re-registers all six fields. It is not in 0x80, so the click listener is not set again.
     */
    fun setItem(index: PlatformFeeBanner?) {
        mBanner = index
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Tracking happens before onClick, so the event is recorded even if the callback throws.
     */
    override fun onItemClick(viewId: View, platformFeeBanner: Int) {
        val list: PlatformFeeBanner? = mBanner
        if (list != null) {
            list.tracker.track(TypedTrackingEvent(9))
            list.onClick.invoke(viewId)
        }
    }

    /**
     * Example: if only message changes, the flags are 0x20. Only the 0xe0 read and the message
     * setText run, and the other views stay untouched.
     */
    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val banner = mBanner
        var visible = false
        var titleVisible = false
        var background = 0
        var message: CharSequence? = null
        var iconTint = 0
        var title: String? = null
        // 0xff covers every bit, so any pending change enters the read phase.
        if ((dirtyFlags and 0xffL) != 0L) {
            if ((dirtyFlags and 0xc1L) != 0L) {
                val iconTintField = banner?.iconTint
                updateRegistration(0, iconTintField)
                if (iconTintField != null) {
                    iconTint = iconTintField.get()
                }
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val titleField = banner?.title
                updateRegistration(1, titleField)
                if (titleField != null) {
                    title = titleField.get()
                }
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val visibleField = banner?.visible
                updateRegistration(2, visibleField)
                if (visibleField != null) {
                    visible = visibleField.get()
                }
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val titleVisibleField = banner?.titleVisible
                updateRegistration(3, titleVisibleField)
                if (titleVisibleField != null) {
                    titleVisible = titleVisibleField.get()
                }
            }
            if ((dirtyFlags and 0xd0L) != 0L) {
                val backgroundField = banner?.background
                updateRegistration(4, backgroundField)
                if (backgroundField != null) {
                    background = backgroundField.get()
                }
            }
            if ((dirtyFlags and 0xe0L) != 0L) {
                val messageField = banner?.message
                updateRegistration(5, messageField)
                if (messageField != null) {
                    message = messageField.get()
                }
            }
        }
        // iconTint is used as a colour resource id and resolved against the icon's context.
        if ((dirtyFlags and 0xc1L) != 0L) {
            val icon = mIcon
            // A tint of 0 leaves the icon untinted.
            if (iconTint != 0) {
                icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(icon.context, iconTint))
            } else {
                icon.imageTintList = null
            }
        }
        // Runs only after invalidateAll; the listener object stays attached across banner changes
        // and reads mBanner at click time.
        if ((dirtyFlags and 0x80L) != 0L) {
            mContainer.setOnClickListener(mClickListener)
        }
        if ((dirtyFlags and 0xc4L) != 0L) {
            ViewBindingAdapters.setVisible(mContainer, visible)
        }
        if ((dirtyFlags and 0xd0L) != 0L) {
            ViewBindingAdapters.applyBackground(mContainer, background, null)
        }
        if ((dirtyFlags and 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(mTitle, title)
        }
        if ((dirtyFlags and 0xc8L) != 0L) {
            ViewBindingAdapters.setVisible(mTitle, titleVisible)
        }
        if ((dirtyFlags and 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(mMessage, message)
        }
    }

    /**
     * No included children, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Sets only 0x80, which matches every apply mask, so the next pass re-reads and re-applies all
     * fields and attaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x80L
        }
        requestRebind()
    }
}
