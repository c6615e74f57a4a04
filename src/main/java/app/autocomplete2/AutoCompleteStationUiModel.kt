/*
 * Wraps one autocomplete station together with the user's query so a list row can show it. The
 * station id, the name with the query highlighted, and a "city, country" subtitle are all computed
 * once, when the model is built. equals, hashCode and toString are written by hand. They cover the
 * four stored values: station, formatter, query and listener. The derived display properties are
 * left out.
 */
package app.autocomplete2

import app.stations.AutoCompleteEventHandler
import formatting.CityFormatter
import highlight.TaskCompletion
import places.AutoCompleteStation

internal data class AutoCompleteStationUiModel(
    val autoCompleteStation: AutoCompleteStation,
    val query: String,
    val onClickListener: AutoCompleteEventHandler
) {

    private val formatCityWithCountryName: CityFormatter = CityFormatter(4)

    val stationId: String = autoCompleteStation.id
    /**
     * Computed once at construction. A changed query needs a new model, for example via copy,
     * before the highlight follows it.
     */
    val highlightedName: CharSequence = TaskCompletion.highlightQuery(query, autoCompleteStation.name)
    /**
     * Built by plain concatenation rather than through the formatter. For example, city "Berlin"
     * and country "Germany" give "Berlin, Germany".
     */
    val subtitle: String = autoCompleteStation.city.name + ", " + autoCompleteStation.country.name

    /**
     * Compares the station, formatter, query and listener in turn and returns false at the first
     * mismatch. The derived properties depend only on the station and query, so they need no
     * separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutoCompleteStationUiModel) {
            return false
        }
        val other2 = other
        if (this.autoCompleteStation != other2.autoCompleteStation) {
            return false
        }
        if (this.formatCityWithCountryName != other2.formatCityWithCountryName) {
            return false
        }
        if (this.query != other2.query) {
            return false
        }
        if (this.onClickListener != other2.onClickListener) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the same four values that equals compares, each step multiplying by 31 before
        // adding the next. Objects that are equal therefore hash alike, which keeps list diffing
        // and hashed collections consistent.
        return ((this.formatCityWithCountryName.hashCode() + (this.autoCompleteStation.hashCode() * 31)) * 31 + this.query.hashCode()) * 31 + this.onClickListener.hashCode()
    }

    override fun toString(): String {
        return "AutoCompleteStationUiModel(autoCompleteStation=" + this.autoCompleteStation + ", formatCityWithCountryName=" + this.formatCityWithCountryName + ", query=" + this.query + ", onClickListener=" + this.onClickListener + ")"
    }
}
