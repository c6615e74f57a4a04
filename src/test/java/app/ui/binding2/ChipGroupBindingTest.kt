/*
 * Inflates the leg amenities layout, binds it to a mapper that holds one amenity, and counts the
 * chip group's children before and after the model is cleared.
 */
package app.ui.binding2

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.resources3.LayoutResources
import app.resources4.StyleRes
import app.search.model.ParcelableAmenity
import app.ui.model.AmenitiesUiModelMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.result.AmenityType
import theme.StringResolver

/** A leg's amenity chips: one per amenity, and none once the leg's model is taken away. */
@RunWith(RobolectricTestRunner::class)
class ChipGroupBindingTest {

    @Test
    fun chipsFollowTheModelAndClearWithoutOne() {
        // The layout is inflated inside the app theme so that its themed attributes resolve under
        // Robolectric.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleRes.Theme_Flix_App)
        val binding = ChipGroupBinding(LayoutInflater.from(context).inflate(LayoutResources.view_leg_amenities, null))
        val model = AmenitiesUiModelMapper()
        model.updateAmenities(listOf(ParcelableAmenity(AmenityType.WIFI, "Wi-Fi")), StringResolver(context))

        binding.setViewModel(model)
        // Data binding applies a new model lazily, so the pending bindings are run before the chip
        // count is read.
        binding.executePendingBindings()
        assertEquals(1, binding.chipGroup.childCount)

        binding.setViewModel(null)
        binding.executePendingBindings()
        assertEquals(0, binding.chipGroup.childCount)
    }
}
