/*
 * Saves two cards through PaymentCreditCardRepository, which is backed by the app database and a
 * private preferences file. It then deletes the first card by the local id that saveCard returned,
 * and checks that only the second id remains.
 */
package app.payment2

import android.content.Context
import app.payment5.AdyenCreditCardPaymentData
import de.braberio.app.FlixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Saved cards: deleting one by its local id leaves the others stored. */
@RunWith(RobolectricTestRunner::class)
class SavedCardDeletionTest {

    @Test
    fun deletedCardIsGoneAndTheOtherStays() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val database = app.appInjector.database
        val cards = PaymentCreditCardRepository(
            database.paymentCreditCardDao,
            PaymentSettings(app.getSharedPreferences("payment_test", Context.MODE_PRIVATE)),
        )
        // saveCard returns the card's local id, and deleteCard takes that same id.
        val first = cards.saveCard(AdyenCreditCardPaymentData("visa", "**** 1111", "03", "2030", "ref-1", "shopper"))
        val second = cards.saveCard(AdyenCreditCardPaymentData("mc", "**** 4444", "04", "2031", "ref-2", "shopper"))
        cards.deleteCard(first)
        // Only localId values are compared, so the check does not depend on how the stored card
        // objects compare for equality.
        assertEquals(listOf(second), cards.getAllCards().map { it.localId })
        database.close()
    }
}
