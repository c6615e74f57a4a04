package callbacks

/** A callback of [owner]; [kind] selects which of the owner's events it hears. */
class Listener(@JvmField val kind: Int, @JvmField val owner: Any?)
