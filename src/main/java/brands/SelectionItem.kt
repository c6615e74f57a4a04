package brands

/**
 * A chip of a search result's carriers: an operator or a brand, with its label, colour and
 * whether it offers more details on a tap.
 */
interface SelectionItem {
    val label: String
    val backgroundColor: Int
    val shortLabel: String
    val isInfoIconVisible: Boolean

    fun onClick()
}
