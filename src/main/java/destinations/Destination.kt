package destinations

/** A place in the app a navigation event leads to; the navigator that receives it knows each kind. */
interface Destination {
    companion object {
        /** The exploration map (CaldaLio). */
        @JvmField val EXPLORATION_MAP: Destination = object : Destination {}
    }
}
