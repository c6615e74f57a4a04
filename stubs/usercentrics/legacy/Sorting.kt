// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package sorting

object Lists {
    /** A sorted copy of the list. */
    @JvmStatic
    fun <T> sort(list: List<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)
}
