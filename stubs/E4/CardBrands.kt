// Stands in for the Adyen checkout SDK's card brand and card type (its obfuscated package E4), which
// no registry serves, under the names the sources give them: f_2 the card types with their
// transaction variant, d_2 a card brand named by that variant. The detected cards are ordered by them
// (app.dispatch10.ItemComparator).
package E4

enum class f_2(@JvmField val txVariant: String) {
    VISA("visa"),
    MASTERCARD("mc"),
    AMERICAN_EXPRESS("amex"),
    MAESTRO("maestro"),
    DINERS("diners"),
    DISCOVER("discover"),
    JCB("jcb"),
    CARTEBANCAIRE("cartebancaire"),
}

/** A card brand: [a] is its transaction variant, such as "visa" or a co-branded "plcc_..." card. */
data class d_2(@JvmField val a: String) {
    constructor(type: f_2) : this(type.txVariant)
}
