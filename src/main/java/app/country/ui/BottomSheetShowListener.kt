/*
 * Connects the picker dialog's bottom sheet to its view model once the dialog is shown.
 * SheetSlideCallback turns the sheet's slide and state reports into view model fields. Changes to
 * scrollPosition are written back here as the sheet's state, so the view model can drive the
 * sheet.
 */
package app.country.ui

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import observable.onPropertyChanged as addChangeListener

internal class BottomSheetShowListener(
    private val fragment: CountryPickerFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetView = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        // Keeps the previous slide offset between onSlide calls, so the callback can tell whether
        // the sheet is moving up or down.
        val lastSlideOffset = Ref.FloatRef()
        bottomSheetBehavior.addBottomSheetCallback(SheetSlideCallback(fragment, lastSlideOffset))
        // The user can't drag the sheet; its state is driven by scrollPosition below.
        bottomSheetBehavior.isDraggable = false

        // The `!!` relies on onCreateView having bound the view model before the dialog is shown.
        fragment.binding.viewModel!!.scrollPosition.addChangeListener {
            // Dragging and settling are only reported by the sheet: setting them on it throws.
            if (it.get() == BottomSheetBehavior.STATE_DRAGGING || it.get() == BottomSheetBehavior.STATE_SETTLING) return@addChangeListener null
            bottomSheetBehavior.state = it.get()
        }
    }
}
