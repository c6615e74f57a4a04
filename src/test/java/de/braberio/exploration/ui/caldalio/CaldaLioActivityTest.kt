package de.braberio.exploration.ui.caldalio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.BundleCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewModelScope
import app.autocomplete.AutoCompleteCity
import app.geo2.ParcelableLocation
import app.rebooking.CaldaLioLauncher
import caldalio.CaldaLioFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import de.braberio.backend.BackendRule
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import parcel.ParcelableCity
import trip.detail.TripFragment
import rules.ParcelableSelectedProductType

/**
 * The exploration map asks for an origin city; once one is picked, the cities reachable from it that lie in the
 * map's shown area show on the map.
 */
@RunWith(RobolectricTestRunner::class)
class CaldaLioActivityTest {

    @get:Rule
    val server = BackendRule()

    @Test
    fun aPickedOriginCityShowsTheCitiesItsRidesReach() {
        val fragment = pickBerlinAsOrigin()
        assertEquals("Berlin", fragment.binding.viewModel!!.originCityEventsView.value?.name)

        // The map opens on Berlin; zoomed out, the area holds all the cities Berlin's rides reach.
        assertEquals(setOf("Munich", "Prague", "Vienna"), citiesShownAfter(fragment, CameraUpdateFactory.zoomTo(4f)))
    }

    @Test
    fun onlyTheCitiesInsideTheShownAreaAreOffered() {
        val fragment = pickBerlinAsOrigin()

        // Over Prague, Munich and Vienna (also reached from Berlin) lie outside the map's area.
        val prague = LatLng(50.0755, 14.4378)
        assertEquals(setOf("Prague"), citiesShownAfter(fragment, CameraUpdateFactory.newLatLngZoom(prague, 7f)))
    }

    @Test
    fun aTappedDestinationsTripSearchReturnsItsCitiesToTheSearchMask() {
        val fragment = pickBerlinAsOrigin()
        citiesShownAfter(fragment, CameraUpdateFactory.zoomTo(4f))
        val prague = fragment.map.markers().first { it.title == "Prague" }

        // The tapped marker opens the trip sheet; its search button hands the trip back to the booking tab.
        assertTrue(fragment.onMarkerClick(prague))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.parentFragmentManager.fragments.filterIsInstance<TripFragment>().single()
        sheet.binding.root.findViewById<View>(app.R.id.ft_search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val activity = fragment.requireActivity()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val extras = shadowOf(activity).resultIntent.extras!!
        assertEquals("Berlin", BundleCompat.getParcelable(extras, "origin_city", ParcelableCity::class.java)?.name)
        assertEquals("Prague", BundleCompat.getParcelable(extras, "destination_city", ParcelableCity::class.java)?.name)
        assertEquals(LocalDate.now().plusDays(3), extras.getSerializable("departure_date"))
    }

    /** Opens the map as the booking tab's explore card does and picks Berlin in the city picker. */
    private fun pickBerlinAsOrigin(): CaldaLioFragment {
        // The intent as the booking tab's explore card has the launcher build it.
        var intent: Intent? = null
        val launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { intent = input }
            override fun unregister() {}
            override fun getContract(): ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        }
        CaldaLioLauncher.launchCaldaLio(
            launcher, RuntimeEnvironment.getApplication(), LocalDate.now().plusDays(3),
            listOf(ParcelableSelectedProductType("adult", "adult", 1)),
        )
        val activity = Robolectric.buildActivity(CaldaLioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("CaldaLioFragment") as CaldaLioFragment

        // The map's own origin lookup (run once the map is ready) posts its event first; a tap before it ends would
        // race it on the same LiveData, where only the last posted event is delivered.
        val loadDeadline = System.currentTimeMillis() + 15_000
        while (!fragment.binding.viewModel!!.isLoadingDestination.get() && System.currentTimeMillis() < loadDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The user taps the pick-origin button (below the toolbar's title, not over it), which opens the city picker, and picks Berlin there.
        assertTrue(fragment.binding.button.top >= fragment.binding.toolbarBinding.root.bottom)
        fragment.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pickerDeadline = System.currentTimeMillis() + 15_000
        var picker = shadowOf(activity).nextStartedActivityForResult
        while (picker?.intent?.component?.className != CityPickerActivity::class.java.name && System.currentTimeMillis() < pickerDeadline) {
            if (picker == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            picker = shadowOf(activity).nextStartedActivityForResult
        }
        assertTrue("the city picker opens", picker?.intent?.component?.className == CityPickerActivity::class.java.name)
        val berlin = AutoCompleteCity(88, ParcelableLocation(52.52, 13.405), 3600, "c0a80001-0000-4000-8000-000000000001", "Berlin", "DE", null, "berlin")
        shadowOf(activity).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().putExtra("selected_city", berlin))
        // The pick also reruns the origin lookup, which may save the picked city again and move the camera back to it:
        // all of the view model's background work ends (and what it posted is delivered) before the camera is moved.
        val work = fragment.binding.viewModel!!.viewModelScope.coroutineContext[Job]!!
        val deadline = System.currentTimeMillis() + 15_000
        while ((fragment.binding.viewModel!!.originCityEventsView.value == null || work.children.any() || !shadowOf(Looper.getMainLooper()).isIdle) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Moves the map's camera as the user does, and gives the destination markers the new area brings. */
    private fun citiesShownAfter(fragment: CaldaLioFragment, move: CameraUpdate): Set<String?> {
        fragment.map.moveCamera(move)
        var shown = emptySet<String?>()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = fragment.map.markers().filter { it.isVisible && it.title != null }.map { it.title }.toSet()
            if (shown.isNotEmpty()) break
            Thread.sleep(50)
        }
        return shown
    }
}
