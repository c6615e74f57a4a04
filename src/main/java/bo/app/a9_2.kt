/*
 * A property delegate that keeps the first non-null value assigned to it and afterwards only logs
 * attempts to change it.
 */
package bo.app

import com.braze.support.BrazeLogger.brazelog
import kotlin.reflect.KProperty

class a9_2 {

    private var value: Any? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>) = value

    operator fun setValue(thisRef: Any, property: KProperty<*>, newValue: Any?) {
        val thisValue = value
        when {
            // Assigning null leaves it unset, and an equal value is ignored silently.
            thisValue == null -> value = newValue
            thisValue != newValue -> brazelog {
                "Cannot assign $newValue to only-set-once property ${property.name}"
            }
        }
    }
}
