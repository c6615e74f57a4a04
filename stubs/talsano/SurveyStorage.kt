// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// an answer attribute (h_2), under the obfuscated name the merged sources give it. The persistence
// manager is stubs/app/yc/TalsanoStorage.kt.
package app.yc

/** An attribute sent with an answer. */
class h_2(@JvmField val value: String?)
