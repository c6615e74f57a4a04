/*
 * Maps saved card rows read through PaymentCreditCardDao into AdyenCreditCardPaymentData for a
 * single card, or into SavedPaymentSummary items tagged ADYEN_CC for listings, and writes new
 * cards back. saveCard and getPreferredCard share the selectedRecentCardId preference: saving a
 * card records its new row id there, and getPreferredCard looks up that id first.
 */
package app.payment2

import app.payment5.AdyenCreditCardPaymentData
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary
import payment.LocalAdyenCreditCardPaymentData

class PaymentCreditCardRepository(
        private val dao: PaymentCreditCardDao,
        private val paymentSettings: PaymentSettings
) {

    suspend fun getCardById(id: Int): AdyenCreditCardPaymentData? {
        return dao.findById(id.toLong())?.let {
            AdyenCreditCardPaymentData(
                    brandName = it.brandName,
                    maskedNumber = it.maskedNumber,
                    expirationMonth = it.expirationMonth,
                    expirationYear = it.expirationYear,
                    recurringDetailReference = it.recurringDetailReference,
                    shopperReference = it.shopperReference
            )
        }
    }

    /**
     * Prefers the card whose local id matches the stored selection. When no selection is set, or
     * that card no longer exists, it falls back to the card with the highest local id, and it
     * returns null only when no cards are saved. Example: with saved cards 3 and 7 and a selection
     * of 5, card 7 is returned.
     */
    suspend fun getPreferredCard(): SavedPaymentSummary? {
        val all = getAllCards()

        return if (paymentSettings.selectedRecentCardId.isSet()) {
            val card = all.find { it.localId == paymentSettings.selectedRecentCardId.value().toInt() }
            card ?: all.maxByOrNull { it.localId }
        } else {
            all.maxByOrNull { it.localId }
        }
    }

    suspend fun getAdyenCard(id: Int): SavedPaymentSummary? {
        return dao.findById(id.toLong())?.let {
            SavedPaymentSummary(it.id.toInt(), PaymentMethod3.ADYEN_CC, it.maskedNumber)
        }
    }

    suspend fun getAllCards(): List<SavedPaymentSummary> {
        return dao.getAll().map {
            SavedPaymentSummary(
                localId = it.id.toInt(),
                paymentType = PaymentMethod3.ADYEN_CC,
                shortVersion = it.maskedNumber
            )
        }
    }

    /** Deletes the saved card with this local id. */
    suspend fun deleteCard(id: Int) = dao.deleteById(id.toLong())

    /**
     * A null brandName is stored as an empty string. The row id comes back as an Int; -1 means no
     * row was added, and in that case the selected card stays unchanged.
     */
    suspend fun saveCard(card: AdyenCreditCardPaymentData): Int {
        val insertedId = dao.insert(LocalAdyenCreditCardPaymentData(
            id = 0,
            shopperReference = card.shopperReference,
            brandName = card.brandName.orEmpty(),
            recurringDetailReference = card.recurringDetailReference,
            maskedNumber = card.maskedNumber,
            expirationMonth = card.expirationMonth,
            expirationYear = card.expirationYear
        ))

        val insertedIdInt = insertedId.toInt()

        // -1 means the row was not inserted
        if (insertedIdInt != -1) {
            paymentSettings.selectedRecentCardId.preferences.edit().putLong(paymentSettings.selectedRecentCardId.key, insertedIdInt.toLong()).apply()
        }

        return insertedIdInt
    }

}
