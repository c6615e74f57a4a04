/*
 * Fetches one order from the test backend, maps it with toOrder, and stores it through an
 * OrderRepository built on the application's order DAO and the network serializer. The first test
 * reads the order back by uid, by key, through the id list and by trip. It then removes the
 * order's only trip, which removes the order as well. The second test saves twice and checks that
 * a PDF path recorded between the saves survives the second save. Each test closes the database at
 * the end.
 */
package app.orders.sync

import app.orders.mapper.toOrder
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An order fetched from the backend is kept in the local order store, read back and removed trip by trip. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest : BackendTest() {

    @Test
    fun fetchedOrderIsStoredReadBackAndDeletedWithItsLastTrip() = runBlocking {
        val network = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.network
        val response = network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute()
        // The response message serves as the assertion text, so a failed fetch shows the server's
        // reason.
        assertTrue(response.message(), response.isSuccessful)
        val order = response.body()!!.order.toOrder()
        // single fails unless the order has exactly one trip, and the removal steps below depend
        // on that.
        val trip = order.trips.single()

        val db = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.database
        val repository = OrderRepository(db.orderDao, network.serializer)
        assertTrue(repository.saveOrder(order))

        assertEquals(order, repository.getOrderById(order.orderUid))
        // getOrderKey returns the order number for the given uid.
        assertEquals(order.orderNumber, repository.getOrderKey(order.orderUid))
        assertEquals(listOf(order.orderUid), repository.getOrderIds())
        assertEquals(trip, repository.getTrip(order.orderUid, trip.tripUid))
        assertTrue(repository.containsTrip(order.orderUid, trip.tripUid))
        // Removing a trip the order does not have returns false.
        assertFalse(repository.removeTrip(order.orderUid, "no-such-trip"))

        // Removing the only trip also deletes the order, so afterwards no order and no trips
        // remain.
        assertTrue(repository.removeTrip(order.orderUid, trip.tripUid))
        assertNull(repository.getOrderById(order.orderUid))
        assertEquals(emptyList<Any>(), repository.getAllTrips())
        db.close()
    }

    @Test
    fun anOrderSavedAgainKeepsItsDownloadedPdf() = runBlocking {
        val network = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.network
        val order = network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.toOrder()
        val db = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.database
        val repository = OrderRepository(db.orderDao, network.serializer)
        assertTrue(repository.saveOrder(order))
        // The path is recorded after the first save, so the second save must keep it rather than
        // replace it with the incoming order.
        repository.updatePdfPath("/tickets/3100000001.pdf", order.orderUid)

        assertTrue(repository.saveOrder(order))
        assertEquals("/tickets/3100000001.pdf", repository.getPdfPath(order.orderUid))
        db.close()
    }
}
