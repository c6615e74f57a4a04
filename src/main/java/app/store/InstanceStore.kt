package app.store

/** The one process-wide instance store (EventHandler's default kinds hold it). */
class InstanceStore private constructor() {
    companion object {
        private val INSTANCE = InstanceStore()

        @JvmStatic
        fun getInstance(): InstanceStore = INSTANCE
    }
}
