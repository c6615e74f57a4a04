/*
 * Global-layout listener whose reaction is chosen by index, with data cast to the object each
 * branch needs. Indexes 0, 1 and 3 keep a showing popup in step with its anchor, showing it again
 * while the anchor is visible and dismissing it otherwise. Index 2, index 4 and the default branch
 * act once and then remove themselves from the view tree observer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.listeners

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.view.menu.CascadingMenuPopup as Attribute
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo as MenuEntry
import androidx.appcompat.view.menu.StandardMenuPopup as SearchViewModel
import androidx.appcompat.widget.AppCompatSpinner
import app.country.ui.SheetSlideCallback
import app.stations.detail.HeightAnimationListener
import de.braberio.connections.ui.stations.StationDetailActivity

class GlobalLayoutDispatcher(@JvmField val index: Int, @JvmField val data: Any?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (index == 0) {
            val anchorScrollListener = data as Attribute
            if (anchorScrollListener.isShowing) {
                val list = anchorScrollListener.mShowingMenus
                // Only non-modal cascading menus react, judged by the first showing menu, and an
                // empty list does nothing.
                if (list.size > 0 && list.get(0).window.isModal.not()) {
                    if (anchorScrollListener.mShownAnchorView == null || anchorScrollListener.mShownAnchorView!!.isShown.not()) {
                        anchorScrollListener.dismiss()
                    } else {
                        // Every showing menu window is shown again while the anchor stays visible.
                        for (h: MenuEntry in list) {
                            h.window.show()
                        }
                    }
                }
            }
            return
        }
        if (index == 1) {
            val popupMenu = data as SearchViewModel
            if (popupMenu.isShowing) {
                val popup = popupMenu.mPopup
                if (popup.isModal.not()) {
                    if (popupMenu.mShownAnchorView == null || popupMenu.mShownAnchorView!!.isShown.not()) {
                        popupMenu.dismiss()
                    } else {
                        popup.show()
                    }
                }
            }
            return
        }
        if (index == 2) {
            var spinner = data as AppCompatSpinner
            // Shows the spinner's popup only if it is not already showing, passing the spinner's
            // text direction and alignment.
            if (spinner.internalPopup.isShowing.not()) {
                spinner.internalPopup.show(spinner.textDirection, spinner.textAlignment)
            }
            // Removing itself limits this branch to the first layout pass.
            spinner.getViewTreeObserver()?.removeOnGlobalLayoutListener(this)
            return
        }
        if (index == 3) {
            val viewPositioner = data as AppCompatSpinner.DropdownPopup
            // anchorView must be set, since a null anchor throws before any check.
            val anchor = viewPositioner.anchorView!!
            // The anchor (the spinner) must be attached and still have a visible area; in every
            // other case the popup is dismissed.
            if (viewPositioner.isVisibleToUser(anchor)) {
                // Recomputes the content width before show is called again.
                viewPositioner.computeContentWidth()
                viewPositioner.show()
                return
            }
            viewPositioner.dismiss()
            return
        }
        if (index == 4) {
            var map = data as StationDetailActivity
            // The listener is removed before the height is read, so the animation starts at most
            // once per registration.
            map.binding.mapErrorContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            val viewHeight: Int = map.binding.mapErrorContainer.height
            // Animates the toolbar height from 0 up to the error container's measured height.
            map.animateToolbarHeight(0, viewHeight, HeightAnimationListener(map, viewHeight), null)
            return
        }
        // The default branch pads the toolbar's top by the stations list height and then stops
        // listening.
        val sheetSlideCallback = data as SheetSlideCallback
        (sheetSlideCallback.toolbar as View).setPadding(0, (sheetSlideCallback.stationsList as View).height, 0, 0)
        (sheetSlideCallback.stationsList as View).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
