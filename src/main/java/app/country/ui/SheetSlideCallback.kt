package app.country.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.map.sheet.LayoutOnceBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import countrypicker.R
import kotlin.jvm.internal.Ref
import theme.R as ThemeR

/**
 * Ties the sheet's slide position to toolbar elevation, icon step and top-corner radius.
 * Its second form, for the station screen without a map, moves the map's error view with the sheet.
 */
internal class SheetSlideCallback private constructor(
    private val owner: CountryPickerFragment?,
    private val slideOffsetRef: Ref.FloatRef?,
    private val layoutOnce: LayoutOnceBottomSheetCallback?,
    private val errorView: View?,
    /** The error form's toolbar container, which GlobalLayoutDispatcher pads by the list height. */
    val toolbar: View? = null,
) : BottomSheetBehavior.BottomSheetCallback() {

    constructor(fragment: CountryPickerFragment, lastSlideOffset: Ref.FloatRef) :
        this(fragment, lastSlideOffset, null, null)

    /** The toolbar stays where it is: only the error view moves. */
    constructor(layoutOnce: LayoutOnceBottomSheetCallback, errorView: View, toolbarContainer: View) :
        this(null, null, layoutOnce, errorView, toolbarContainer)

    /** The view the error form moves with the sheet, in the station list's place. */
    val stationsList: View? get() = errorView

    private val fragment: CountryPickerFragment get() = owner!!
    private val lastSlideOffset: Ref.FloatRef get() = slideOffsetRef!!

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (errorView != null) {
            // Like the map's callback: the error view moves up by half its overlap with the sheet.
            if (bottomSheet.visibility != View.VISIBLE) return
            errorView.translationY = -((errorView.bottom - bottomSheet.top) * .5f)
            return
        }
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
            val bgDrawable = fragment.binding.root.background.mutate() as GradientDrawable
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
        if (layoutOnce != null) {
            layoutOnce.onStateChanged(bottomSheet, newState)
            return
        }
        // SheetStateObserver reacts to this value.
        fragment.binding.viewModel!!.scrollPosition.set(newState)
    }
}
