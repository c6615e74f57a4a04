/*
 * Exercises the trip checklist repository against the app's database, both directly and through
 * GetChecklistItems, which reads the stored checked flags back through TripChecklistStoreWrapper.
 * The single test depends on call order: it stores a flag, builds the checklist from it,
 * overwrites the flag, and finally deletes that trip's checklist.
 */
package app.orders.sync

import app.enums.ValueEnum
import app.enums.ValueFlag
import app.trip.checklist.TripChecklistStoreWrapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import de.braberio.app.FlixApp
import orders.checklist.GetChecklistItems
import org.robolectric.RobolectricTestRunner

/** The trip checklist keeps each item's checked flag per order and trip. */
@RunWith(RobolectricTestRunner::class)
class TripChecklistRepositoryTest {

    private val db = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.database
    /**
     * The repository and the checklist builder share this one DAO, so flags written through the
     * repository show up in build().
     */
    private val repository = TripChecklistRepository(db.tripChecklistDao)
    private val checklist = GetChecklistItems(TripChecklistStoreWrapper(repository))

    @After
    fun close() = db.close()

    /**
     * Only hasLuggageWithCard is true; the assertion below expects exactly three items, with the
     * luggage item last.
     */
    private suspend fun build() = checklist.buildChecklist(
        orderNumber = "O1", tripUid = "T1", isTravellingWithChild = false, hasLuggageWithCard = true,
        needsIdCard = false, needsPassport = false, isNec = false,
    )

    @Test
    fun checkedItemsAreKeptReplacedAndDeletedPerTrip() = runBlocking {
        assertFalse(repository.hasChecklistItems("O1", "T1"))
        // Storing a single flag is enough for the O1/T1 checklist to count as present; the T2
        // check shows that items are keyed by trip as well as by order.
        assertTrue(repository.updateChecklistItem("O1", "T1", ValueFlag(ValueEnum.LUGGAGE, true)))
        assertTrue(repository.hasChecklistItems("O1", "T1"))
        assertFalse(repository.hasChecklistItems("O1", "T2"))

        val items = build()
        assertEquals(
            listOf(ValueEnum.TRAVEL_REQUIREMENTS, ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE, ValueEnum.LUGGAGE),
            items.map { it.type },
        )
        // Only LUGGAGE has a stored true flag; the other two items have no stored row and read as
        // unchecked.
        assertEquals(listOf(false, false, true), items.map { it.isChecked })

        repository.updateChecklistItem("O1", "T1", ValueFlag(ValueEnum.LUGGAGE, false))
        // Writing LUGGAGE again replaces its flag, and single() would also fail if build returned
        // two luggage items.
        assertFalse(build().single { it.type == ValueEnum.LUGGAGE }.isChecked)

        repository.deleteChecklist("O1", "T1")
        assertFalse(repository.hasChecklistItems("O1", "T1"))
    }
}
