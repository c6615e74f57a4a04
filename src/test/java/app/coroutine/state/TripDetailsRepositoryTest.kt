package app.coroutine.state

import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.result.CarrierDisplay
import search.result.JourneySegment
import search.result.SuccessResult

/** Trip details: a trip's stops and its carriers come from the backend's trip details. */
@RunWith(RobolectricTestRunner::class)
class TripDetailsRepositoryTest : BackendTest() {

    @Test
    fun tripDetailsListTheStopsAndTheOperator() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        // Ride 101 from its first stop (Hamburg) to its third (Prague), via Berlin.
        val result = app.appInjector.search.tripDetailsRepository.getTrip("101:0:2:20261220") as SuccessResult

        val itinerary = result.tripDetailsResponse.itinerary.single()
        assertEquals(
            listOf("Hamburg Central Bus Station", "Berlin Central Bus Station", "Prague Florenc"),
            itinerary.segments!!.map { (it as JourneySegment).name },
        )
        val carriers = itinerary.carriers!!
        assertEquals(CarrierDisplay.OPERATORS, carriers.display)
        assertEquals(listOf("Northern Coaches"), carriers.operators!!.map { it.name })
        assertNull(carriers.contractPartners)
    }
}
