/*
 * A short city reference kept inside a station result: ids, name, slug.
 */
package places

data class AutoCompleteStationCity(
        val id: String,
        val legacyId: Long,
        val name: String,
        val slug: String
)
