package mappers

import app.licence.Library
import app.licence.Licence
import libraries.LibrariesProvider
import org.json.JSONArray

/**
 * The about screen's library source as ticketdetails.ProviderFactory (case 10) builds it (kind 2): the
 * libraries that the build uses, read from the data file mappers/libraries.json on the class path.
 */
class ResultMapper(val kind: Int) : LibrariesProvider({ readLibraries() })

private fun readLibraries(): List<Library> {
    val text = ResultMapper::class.java.getResourceAsStream("libraries.json")!!.bufferedReader().use { it.readText() }
    val entries = JSONArray(text)
    return (0 until entries.length()).map { i ->
        val entry = entries.getJSONObject(i)
        Library(
            entry.getString("name"),
            entry.getString("description"),
            entry.optString("github_url").takeUnless { entry.isNull("github_url") },
            entry.optString("website_url").takeUnless { entry.isNull("website_url") },
            Licence.valueOf(entry.getString("licence")),
            entry.getString("licence_url"),
        )
    }
}
