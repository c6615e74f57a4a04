package A6

import app.autocomplete.AfricaContinent
import app.autocomplete.AsiaContinent
import app.autocomplete.EuropeContinent
import app.autocomplete.NorthAmericaContinent
import app.autocomplete.OceaniaContinent
import app.autocomplete.SouthAmericaContinent

/**
 * The lazy values of the search mask's autocomplete by index: 18 is the list of the six continents
 * in the order of their ids (app.autocomplete.ContinentList).
 */
class a_2(private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        18 -> listOf(
            EuropeContinent.INSTANCE,
            NorthAmericaContinent.INSTANCE,
            SouthAmericaContinent.INSTANCE,
            AsiaContinent.INSTANCE,
            AfricaContinent.INSTANCE,
            OceaniaContinent.INSTANCE,
        )
        else -> throw IllegalArgumentException("no lazy value $id")
    }
}
