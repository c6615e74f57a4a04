package app.orders.sync

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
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
import orders.checklist.GetChecklistItems
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A database holding only the checklist table, as the app's schema creates it. */
abstract class ChecklistTestDb : RoomDatabase()

class ChecklistTestDb_Impl : ChecklistTestDb() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `trip_checklist_item` (`order_number` TEXT NOT NULL, " +
                            "`trip_uid` TEXT NOT NULL, `item_type` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`order_number`, `trip_uid`, `item_type`))"
                    )

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, "trip_checklist_item")

    override fun clearAllTables() {}
}

/** The trip checklist keeps each item's checked flag per order and trip. */
@RunWith(RobolectricTestRunner::class)
class TripChecklistRepositoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChecklistTestDb::class.java)
        .allowMainThreadQueries().build()
    private val repository = TripChecklistRepository(TripChecklistDaos(db))
    private val checklist = GetChecklistItems(TripChecklistStoreWrapper(repository))

    @After
    fun close() = db.close()

    private suspend fun build() = checklist.buildChecklist(
        orderNumber = "O1", tripUid = "T1", isTravellingWithChild = false, hasLuggageWithCard = true,
        needsIdCard = false, needsPassport = false, isNec = false,
    )

    @Test
    fun checkedItemsAreKeptReplacedAndDeletedPerTrip() = runBlocking {
        assertFalse(repository.hasChecklistItems("O1", "T1"))
        assertTrue(repository.updateChecklistItem("O1", "T1", ValueFlag(ValueEnum.LUGGAGE, true)))
        assertTrue(repository.hasChecklistItems("O1", "T1"))
        assertFalse(repository.hasChecklistItems("O1", "T2"))

        val items = build()
        assertEquals(
            listOf(ValueEnum.TRAVEL_REQUIREMENTS, ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE, ValueEnum.LUGGAGE),
            items.map { it.type },
        )
        assertEquals(listOf(false, false, true), items.map { it.isChecked })

        repository.updateChecklistItem("O1", "T1", ValueFlag(ValueEnum.LUGGAGE, false))
        assertFalse(build().single { it.type == ValueEnum.LUGGAGE }.isChecked)

        repository.deleteChecklist("O1", "T1")
        assertFalse(repository.hasChecklistItems("O1", "T1"))
    }
}
