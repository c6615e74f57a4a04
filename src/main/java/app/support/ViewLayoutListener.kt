/*
 * Reacts to layout changes for one of three containers, which kind selects. Kind 0 recomputes a
 * SearchView dropdown's horizontal offset and width from the anchor width, a text margin and the
 * dropdown background padding. Kind 1 runs once by removing itself, starts saving a voucher image
 * under a timestamped file name and shows the save button. Any other kind moves a
 * bottom-navigation item's badge to the icon's drawing bounds. The container is cast on every
 * call, so it must match kind.
 */
package app.support

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import app.state.DateFormatter
import app.voucher.SaveVoucherImage
import app.voucher.ViewModelDelegate
import app.voucher.model.VoucherState
import com.adyen.checkout.voucher.internal.ui.view.FullVoucherView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.button.MaterialButton
import coroutines.CoroutineLauncher
import java.util.Calendar
import resources.Dimens

/** Layout-change listener for one of several views, chosen by [kind]. */
class ViewLayoutListener(
    val container: ViewGroup,
    val kind: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (kind) {
            0 -> { // resize the dropdown to the anchor width
                val searchView = container as SearchView
                val dropDownAnchor = searchView.x
                // A width of 0 or 1 means the anchor has no usable size yet, so the dropdown is
                // left unchanged until a later layout.
                if (dropDownAnchor.width <= 1) return
                val res = searchView.context.resources
                val textMargin = searchView.r.paddingLeft
                val bgPadding = Rect()
                // Layout direction 1 is right-to-left; in that case the offset ignores the text
                // margin and the icon space.
                val isRtlLayout = searchView.layoutDirection == 1
                // Icon space is added only when N is set, as the icon width plus the text padding
                // from dimension resources.
                val iconSpace = if (searchView.N)
                    res.getDimensionPixelSize(Dimens.abc_dropdownitem_icon_width) +
                        res.getDimensionPixelSize(Dimens.abc_dropdownitem_text_padding_left)
                else
                    0
                val dropDownList = searchView.p
                dropDownList.dropDownBackground.getPadding(bgPadding)
                // Example: left-to-right, text margin 16, icon space 0, background padding 8 on
                // each side and anchor width 300 give offset 16 - (0 + 8) = 8 and width 300 + 0 +
                // 8 + 8 - 16 = 300; in right-to-left the offset is -8.
                val dropDownHorizontalOffset =
                    if (isRtlLayout) -bgPadding.left else textMargin - (iconSpace + bgPadding.left)
                dropDownList.setDropDownHorizontalOffset(dropDownHorizontalOffset)
                val dropDownWidthValue = dropDownAnchor.width + iconSpace + bgPadding.left + bgPadding.right - textMargin
                dropDownList.setDropDownWidth(dropDownWidthValue)
            }
            1 -> { // one-shot after the first layout
                // Removing the listener first keeps later layouts from launching another save.
                view.removeOnLayoutChangeListener(this)
                val voucherView = container as FullVoucherView
                val currentState = voucherView.s
                val androidContext = voucherView.context
                val voucherViewModelDelegate = currentState as ViewModelDelegate
                // When b is missing an empty string is used, so the file name then starts with the
                // hyphen.
                val rawUrlString = (voucherViewModelDelegate.f.value as VoucherState).b ?: ""
                val currentGregorianCalendar = Calendar.getInstance()
                val formattedTimestamp = DateFormatter.format(currentGregorianCalendar)
                // The file name is the b value, a hyphen, the formatted current time and ".png".
                val saveFileNamed = String.format("%s-%s.png", rawUrlString, formattedTimestamp)
                // requireNotNull throws IllegalArgumentException when p is null, before anything
                // is launched.
                val dowloadImageScope = requireNotNull(voucherViewModelDelegate.p)
                CoroutineLauncher.launch(
                    dowloadImageScope, null, null, SaveVoucherImage(
                        voucherViewModelDelegate, androidContext, voucherView, saveFileNamed, null
                    ),
                    3
                )
                val saveVoucherMaterialButton = voucherView.q.a
                (saveVoucherMaterialButton as MaterialButton).setVisibility(0)
                val isImageSaved = ((voucherView.s as ViewModelDelegate).f.value as VoucherState).f
                voucherView.r(isImageSaved)
            }
            else -> { // update the badge bounds on layout change
                val itemView = container as BottomNavigationItemView
                val icon = itemView.n
                // The badge is repositioned only while the icon is visible (0) and a badge exists.
                if (icon.visibility == 0) {
                    val badge = itemView.F
                    if (badge != null) {
                        val rect = Rect()
                        icon.getDrawingRect(rect)
                        badge.setBounds(rect)
                        badge.i(icon, null)
                    }
                }
            }
        }
    }
}
