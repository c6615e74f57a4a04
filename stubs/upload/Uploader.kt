// Stands in for Google's data transport uploader (no registry serves the library), under the name the
// sources give it: the store its events wait in and the store its drop metrics go to.
package upload

class Uploader(@JvmField val eventStore: Any?, @JvmField val metricsStore: Any?)
