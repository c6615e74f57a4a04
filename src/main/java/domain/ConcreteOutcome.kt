package domain

import search.result.Outcome

/**
 * The outcomes of syncing a searched trip with the cart that carry no data: [success] when the
 * trip is in the cart, [expired] when the cart had expired and was cleared ([search.result.ErrorOutcome]
 * carries a failure message).
 */
class ConcreteOutcome private constructor(private val name: String) : Outcome() {

    override fun toString(): String = name

    companion object {
        @JvmField
        val success = ConcreteOutcome("Success")

        @JvmField
        val expired = ConcreteOutcome("Expired")
    }
}
