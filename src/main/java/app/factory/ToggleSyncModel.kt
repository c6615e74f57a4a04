package app.factory

import androidx.databinding.ObservableBoolean

/**
 * A flag kept in step with another flag while [condition] is unmet (ActionDispatcher 0 copies the
 * other flag's value into [flag]).
 */
class ToggleSyncModel(val condition: Condition, val flag: ObservableBoolean = ObservableBoolean()) {

    /** Whether the flag is left as it is. */
    fun interface Condition {
        fun isMet(): Boolean
    }
}
