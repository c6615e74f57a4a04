// Stands in for the instance holder of Google's data transport component graph (Dagger's
// InstanceFactory, as the library's shaded copy names it), under the name the sources give it.
package holders

class ValueBox(@JvmField val value: Any?)
