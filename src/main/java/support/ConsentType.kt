package support

/**
 * The saved payment row whose menu is open: its row ([argument]) holds the payment and the action
 * the menu's delete entry runs; none while no row is bound.
 */
class ConsentType(@JvmField var argument: Row? = null) {
    class Row(@JvmField val item: Any?, @JvmField val action: Any?)
}
