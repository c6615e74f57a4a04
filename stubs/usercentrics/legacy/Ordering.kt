// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package ordering

import model.Language
import model.Service
import java.security.MessageDigest

/** Makes the ids the consent is stored under: the SHA-256 of the given text, in hex. */
object IdGenerator {
    @JvmStatic
    fun normalize(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { String.format("%02x", it) }
}

/** Orders languages by their ISO code. */
class LanguageComparator(@JvmField val kind: Int) : Comparator<Language> {
    override fun compare(a: Language, b: Language): Int = a.isoCode.compareTo(b.isoCode)
}

/** Orders services by name, case-insensitively. */
object ServiceOrdering {
    @JvmField
    val comparator: Comparator<Service> = Comparator { a, b -> a.name.toString().compareTo(b.name.toString(), ignoreCase = true) }
}
