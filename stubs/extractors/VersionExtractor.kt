// Stands in for Firebase's library version extractors (no registry serves Firebase at the versions
// tried), under the name the sources give them: [kind] 7 the target SDK, 8 the minimum SDK, 9 the
// device form, any other the installer.
package extractors

class VersionExtractor(@JvmField val kind: Int)
