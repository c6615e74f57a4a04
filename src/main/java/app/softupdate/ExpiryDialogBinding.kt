/*
 * Binds a ForceUpdateViewModel to a card with a title, a subtitle and two buttons. Each of the
 * item's five watched observables sets its own bit in dirtyFlags when it changes. executeBindings
 * then reads and clears those bits and refreshes only the affected views. setItem marks the item
 * bit and requests a rebind. invalidateAll leaves only bit 0x40, which every refresh mask
 * contains, so all views update. Button clicks reach onItemClick as position 1 or 2 and post a
 * navigation event plus a tracking call.
 */
package app.softupdate

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.accessibility.TextAccessibilityAdapter
import app.listener2.ViewClickListener
import app.event.ConsumableEvent
import app.installment.UiHelpers
import callback.ClickListener as ClickListenerBinding
import app.navigation2.GoToBraberioMarketPlace as DownloadUpdate
import app.navigation2.ForceUpdateViewModel
import app.navigation2.GoToWebsite
import com.google.android.material.card.MaterialCardView
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableInt as q_2
import androidx.databinding.ViewDataBinding as x_2

class ExpiryDialogBinding(root: View) : x_2(5, root, null), ViewClickListener {

    /**
     * May be null; then texts fall back to resource id 0, visibilities to false, and clicks do
     * nothing.
     */
    @JvmField
    var item: ForceUpdateViewModel? = null


    /**
     * -1 keeps every bit dirty until invalidateAll() narrows it to 0x40.
     */
    var dirtyFlags = -1L

    /**
     * Filled from mapBindings in index order 0 to 4, with tags cleared after lookup.
     */
    val cardView: MaterialCardView
    val titleView: TextView
    val subtitleView: TextView
    val primaryButton: Button
    val secondaryButton: Button

    /**
     * Built with this binding and ids 1 and 2, the same positions onItemClick handles.
     */
    val primaryClickListener: ClickListenerBinding
    val secondaryClickListener: ClickListenerBinding

    /**
     * The superclass gets five observable slots, matching ids 0 to 4 in onFieldChange and
     * updateRegistration.
     */
    init {
        val bindings = x_2.mapBindings(root, 5, null, null)
        cardView = bindings[0] as MaterialCardView
        cardView.tag = null
        titleView = bindings[1] as TextView
        titleView.tag = null
        subtitleView = bindings[2] as TextView
        subtitleView.tag = null
        primaryButton = bindings[3] as Button
        primaryButton.tag = null
        secondaryButton = bindings[4] as Button
        secondaryButton.tag = null

        setRootTag(root)
        primaryClickListener = ClickListenerBinding(this, 1)
        secondaryClickListener = ClickListenerBinding(this, 2)
        // Runs last so the first binding pass sets every view and both listeners.
        invalidateAll()
    }

    /**
     * rawType is the registration slot: 0 for the Android version flag, 1 for rationale, 2 for
     * title, 3 for the app version flag and 4 for close event. Unknown slots return false.
     */
    override fun onFieldChange(rawType: Int, fieldId: Int, value: Any?): Boolean {
        return when (rawType) {
            0 -> {
                val ob = value as n_2?
                onChangeAndroidVersionUnsupportedObservable(ob, fieldId)
            }
            1 -> {
                val ob = value as q_2?
                onChangeRationaleResIdObservableField(ob, fieldId)
            }
            2 -> {
                val ob = value as q_2?
                onChangeTitleResIdObservableField(ob, fieldId)
            }
            3 -> {
                val ob = value as n_2?
                onChangeAppVersionUnsupportedObservable(ob, fieldId)
            }
            4 -> {
                val ob = value as n_2?
                onChangeCloseEventObservable(ob, fieldId)
            }
            else -> false
        }
    }

    /**
     * Any variable is taken as the item and true is returned; a value of another type fails the
     * cast.
     */
    override fun setVariable(variable: Any?): Boolean {
        setItem(variable as ForceUpdateViewModel?)
        return true
    }

    /**
     * Only fieldId 0 sets this slot's bit and returns true; other ids leave dirtyFlags unchanged.
     * The next four handlers follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private fun onChangeAndroidVersionUnsupportedObservable(item: n_2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeRationaleResIdObservableField(item: q_2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeTitleResIdObservableField(item: q_2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }


    private fun onChangeAppVersionUnsupportedObservable(item: n_2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeCloseEventObservable(item: n_2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 is in every field mask, so the next pass rereads all five observables of the new
     * item.
     */
    fun setItem(item: ForceUpdateViewModel?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Any set bit counts as pending, including the 0x40 left by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L
        }
        requestRebind()
    }

    override fun executeBindings() {
        var titleResIdItem = 0
        var rationaleResIdItem = 0
        var androidVersionUnsupportedObservableItem = false
        var appVersionUnsupportedObservableItem = false
        var closeEventObservableItem = false
        val dirtyFlags: Long
        // Copying and clearing under the lock lets changes that arrive during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.item
        // Bits 0x1-0x10 mark the observed fields, 0x20 the item and 0x40 the click listeners.
        if ((dirtyFlags and 0x7fL) != 0L) {
            if ((dirtyFlags and 0x61L) != 0L) {
                val androidVersionUnsupported = item?.androidVersionUnsupported
                // Moves slot 0's observer onto the current item's observable, so a replaced item
                // no longer triggers onFieldChange.
                updateRegistration(0, androidVersionUnsupported)
                androidVersionUnsupportedObservableItem = androidVersionUnsupported?.get() ?: false
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val rationaleResId = item?.rationaleResId
                updateRegistration(1, rationaleResId)
                rationaleResIdItem = rationaleResId?.get() ?: 0
            }
            // For example, a title change sets only 0x4; it matches mask 0x64 here and below, so
            // only titleView is updated.
            if ((dirtyFlags and 0x64L) != 0L) {
                val titleResId = item?.titleResId
                updateRegistration(2, titleResId)
                titleResIdItem = titleResId?.get() ?: 0
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val appVersionUnsupported = item?.appVersionUnsupported
                updateRegistration(3, appVersionUnsupported)
                appVersionUnsupportedObservableItem = appVersionUnsupported?.get() ?: false
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val closeEvent = item?.closeEvent
                updateRegistration(4, closeEvent)
                closeEventObservableItem = closeEvent?.get() ?: false
            }
        }
        // The close event drives the whole card's visibility.
        if ((dirtyFlags and 0x70L) != 0L) {
            UiHelpers.setVisibleOrGone(this.cardView, closeEventObservableItem)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            TextAccessibilityAdapter.setTextResource(this.titleView, titleResIdItem)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            TextAccessibilityAdapter.setTextResource(this.subtitleView, rationaleResIdItem)
        }
        // Only invalidateAll or the initial -1 sets 0x40, so listeners are attached once per full
        // invalidation.
        if ((dirtyFlags and 0x40L) != 0L) {
            this.primaryButton.setOnClickListener(primaryClickListener)
            this.secondaryButton.setOnClickListener(secondaryClickListener)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            // The app-version flag drives the primary button and the Android-version flag the
            // secondary one.
            UiHelpers.setVisibleOrGone(this.primaryButton, appVersionUnsupportedObservableItem)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            UiHelpers.setVisibleOrGone(this.secondaryButton, androidVersionUnsupportedObservableItem)
        }

    }

    /**
     * Position 1 posts DownloadUpdate and tracks download. Position 2 posts GoToWebsite with the
     * item's fallbackUrl and tracks cancel. Other positions do nothing.
     */
    override fun onItemClick(view: View, position: Int) {
        when (position) {
            1 -> {
                item?.let {
                    it.forceUpdateCardAction.postValue(ConsumableEvent(DownloadUpdate))
                    it.trackAppUpdateClicks.track("force","download")
                }
            }
            2 -> {
                item?.let {
                    val act = it.forceUpdateCardAction
                    act.postValue(ConsumableEvent(GoToWebsite(it.fallbackUrl)))
                    it.trackAppUpdateClicks.track("force","cancel")
                }
            }
        }
    }
}
