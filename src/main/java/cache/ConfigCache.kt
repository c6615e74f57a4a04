package cache

/** One value of the current reservation kept on the device: set, read, checked and cleared. */
interface ConfigCache<T> {
    fun hasSavedPaymentId(): Boolean

    fun clearSavedPaymentId()

    fun get(): T

    fun set(paymentId: T)
}
