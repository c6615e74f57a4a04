// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// its event manager (r_2: [r_2.b] the handler events are posted on, [r_2.c] the persistence manager),
// under the obfuscated name the merged sources give it.
package app.core.misc

class r_2(@JvmField val b: Any?, @JvmField val c: Any?)
