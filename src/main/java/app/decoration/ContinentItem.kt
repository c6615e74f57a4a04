/*
 * A continent row keyed by the option's key, with its display name resolved once from a string
 * resource.
 */
package app.decoration

import app.autocomplete.ContinentOption
import app.resources.Layouts
import theme.StringResolver

class ContinentItem (
    continent: ContinentOption,
    stringResolver: StringResolver
) : PayloadItem(continent.key, continent, Layouts.item_continent) {
    val continentName = stringResolver.getStringResource(continent.nameResId)
}
