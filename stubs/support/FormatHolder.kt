// Stands in for the retrofit kotlinx-serialization converter's string serializer (internal to that
// library), under the name the sources give it: the string format that request bodies are encoded with.
package support

import kotlinx.serialization.StringFormat

class FormatHolder(@JvmField val format: StringFormat)
