/*
 * Couples a bottom sheet to a map. Sliding shifts the map view up and pads the map by the sheet's
 * overlap. State changes first notify markerAnimationCallback, then zoom the camera onto point and
 * toggle gestures.
 */
package app.map.sheet

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.resources.Dimens
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

class MapBottomSheetCallback(
    private val markerAnimationCallback: LayoutOnceBottomSheetCallback,
    private val mapFragment: SupportMapFragment,
    private val map: GoogleMap,
    private val point: LatLng,
    private val toolbarContainer: View
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Slides of a gone or invisible sheet leave the map unchanged.
        if (bottomSheet.visibility == View.GONE || bottomSheet.visibility == View.INVISIBLE)
            return
        val mapContainerView = mapFragment.view ?: return
        // The overlap is the part of the map that the sheet covers. Example: map bottom 1000 and
        // sheet top 600 give an overlap of 400, so transY is 200 plus the toolbar height.
        val transY = ((mapContainerView.bottom - bottomSheet.top) * .5f + toolbarContainer.height).toInt()
        val moveMapBy = transY + toolbarContainer.resources.getDimensionPixelOffset(Dimens.station_detail_map_top_offset)
        map.setPadding(0, moveMapBy, 0, ((mapContainerView.bottom - bottomSheet.top) * 0.5f).toInt())
        // The map view moves up by half the overlap, -200 in the example, and the bottom padding
        // covers the other half.
        mapContainerView.translationY = -((mapContainerView.bottom - bottomSheet.top) * .5f)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        markerAnimationCallback.onStateChanged(bottomSheet, newState)
        val googleMap = map
        val station = point

        // Any state other than dragging, collapsed or hidden, such as expanded or settling, keeps
        // the camera and gestures as they are.
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_COLLAPSED -> {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(station, 14f))
                googleMap.uiSettings.setAllGesturesEnabled(false)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(station, 16f))
                googleMap.uiSettings.setAllGesturesEnabled(true)
            }
            else -> {
            }
        }
    }
}
