/*
 * Takes the app's Room database from the injector and runs one order through its DAO. The order is
 * inserted, read by number, updated with a PDF path and reference, read back by uid and as the
 * full list, then deleted and looked up again. Each step reads what the previous one wrote, so the
 * order of the calls matters.
 */
package de.braberio.database

import app.local.model.LocalOrder
import de.braberio.app.FlixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Local storage: the app's Room database keeps orders and reads them back. */
@RunWith(RobolectricTestRunner::class)
class FlixDatabaseTest {

    @Test
    fun ordersAreStoredUpdatedAndDeleted() = runBlocking {
        val database = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.database
        val orders = database.orderDao
        // LocalOrder has copy, so it is a data class and assertEquals compares its fields.
        val order = LocalOrder("uid-1", "3100000001", null, "d0c5a1e2", null, "{}")
        orders.insertOrder(order)
        assertEquals(order, orders.getOrderByNumber("3100000001"))
        orders.updateOrder(order.copy(pdfPath = "/tickets/3100000001.pdf", orderReference = "REF"))
        assertEquals("/tickets/3100000001.pdf", orders.getOrderByUid("uid-1")!!.pdfPath)
        // The whole table must hold exactly this one order, carrying its updated reference.
        assertEquals(listOf("REF"), orders.getAllOrders().map { it!!.orderReference })
        orders.deleteOrder(order)
        assertNull(orders.getOrderByNumber("3100000001"))
        // The database comes from the app's injector, and the test closes it once the checks are
        // done.
        database.close()
    }
}
