// Stands in for the obfuscated field name [a] of ConstraintLayout's SharedValues (served,
// androidx.constraintlayout 2.1.4): its listener map, which the library keeps private (mValuesListeners),
// so the merged sources that fill it directly reach it by reflection.
@file:JvmName("SharedValuesAccess")
package I5

import androidx.constraintlayout.widget.SharedValues

@Suppress("UNCHECKED_CAST")
val SharedValues.a: HashMap<Int, HashSet<Any>>
    get() = SharedValues::class.java.getDeclaredField("mValuesListeners")
        .apply { isAccessible = true }.get(this) as HashMap<Int, HashSet<Any>>
