package app.payment5

/** PaymentMethod3's companion: looks a method up by its "provider:method" key. */
class PaymentMethodCompanion {
    fun findByKey(key: String): PaymentMethod3 = PaymentTypeLookup.findByKey(key)

    fun isValidKey(key: String): Boolean = PaymentTypeLookup.isValidKey(key)
}
