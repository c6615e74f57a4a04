package destinations

/** A place in the app a navigation event leads to; the navigator that receives it knows each kind. */
interface Destination
