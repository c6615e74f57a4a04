package app.country.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import countrypicker.R
import kotlin.jvm.internal.Ref
import theme.R as ThemeR

/**
 * Ties the sheet's slide position to toolbar elevation, icon step and top-corner radius.
 */
internal class SheetSlideCallback(
    private val fragment: CountryPickerFragment,
    private val lastSlideOffset: Ref.FloatRef
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Elevation grows with the offset: an 8px dimen at offset 0.5 gives 4px; offsets at or
        // below 0 give 0.
        val elevation = if (slideOffset > 0F) {
            fragment.resources.getDimensionPixelSize(R.dimen.toolbar_elevation) * slideOffset
        } else {
            0F
        }
        fragment.binding.viewModel!!.elevation.set(elevation)

        // The sign of the change gives the direction; an unchanged offset leaves step as it was.
        val deltaSlideOffset = slideOffset - lastSlideOffset.element
        if (slideOffset > 0F && deltaSlideOffset > 0F) {
            fragment.binding.viewModel!!.step.set(SearchStep.FROM_SEARCH_TO_CLOSE)
        } else if (slideOffset > 0F && deltaSlideOffset < 0F) {
            fragment.binding.viewModel!!.step.set(SearchStep.FROM_CLOSE_TO_SEARCH)
        }
        lastSlideOffset.element = slideOffset

        // Resources are read only while the fragment is attached.
        if (fragment.isAdded) {
            // Radius shrinks as the sheet opens: 16px at offset 0.25 gives 12px, and 0 when fully
            // expanded.
            val bgRadius = if (slideOffset > 0F) {
                (1 - slideOffset) * fragment.resources.getDimensionPixelSize(ThemeR.dimen.bottom_sheet_bg_radius)
            } else {
                fragment.resources.getDimensionPixelSize(ThemeR.dimen.bottom_sheet_bg_radius).toFloat()
            }

            // mutate() keeps the radius change off other users of the same drawable state.
            val bgDrawable = fragment.binding.contentContainer.background.mutate() as GradientDrawable
            // Only the top corners are rounded.
            bgDrawable.cornerRadii = floatArrayOf(
                bgRadius,
                bgRadius,
                bgRadius,
                bgRadius,
                0.0f,
                0.0f,
                0.0f,
                0.0f
            )
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // SheetStateObserver reacts to this value.
        fragment.binding.viewModel!!.scrollPosition.set(newState)
    }
}
