/*
 * Inflates two data-binding layouts with the app theme, sets their variable to null and runs the
 * pending bindings at once. It checks that the trip details chip group has no children and that
 * the carriers list adapter has no items.
 */
package app.ui

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.resources3.LayoutResources
import app.resources4.StyleRes
import app.ui.binding2.TripDetailsBindingImpl
import app.ui.binding3.CarrierItemsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A binding run while its model is not set (yet, or again) binds empty views. */
@RunWith(RobolectricTestRunner::class)
class BindingWithoutModelTest {

    /**
     * The theme wrapper lets the layouts resolve the app's theme attributes while they are
     * inflated.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleRes.Theme_Flix_App))

    @Test
    fun aTripDetailsViewWithoutModelShowsNoOperators() {
        val binding = DataBindingUtil.inflate<TripDetailsBindingImpl>(inflater, LayoutResources.trip_details_view, null, false)
        binding.setModel(null)
        binding.executePendingBindings()
        assertEquals(0, binding.chipGroup.childCount)
    }

    @Test
    fun aCarriersCardWithoutItemListsNoCarriers() {
        val binding = DataBindingUtil.inflate<CarrierItemsBinding>(inflater, app.cart6.Layout2.view_carriers, null, false)
        binding.setItem(null)
        binding.executePendingBindings()
        assertEquals(0, binding.carrierList.adapter.itemCount)
    }
}
