package app.luggage2

import android.content.Context
import app.resource.ids.StringResourceIds

/**
 * The LuggageFormatter class is used to format the luggage strings.
 *
 * @property context
 */
class LuggageFormatter(private val context: Context) {

    /**
     * It formats the "Number of selected luggage" for plurals.
     *
     * @param selectedLuggageNumberItems the number of luggage items.
     * @return A string that is formatted.
     */
    fun formatSelectedLuggageCount(selectedLuggageNumberItems: Int): String = context.resources.getQuantityString(
        StringResourceIds.additional_luggage_number_of_selected_luggages,
        selectedLuggageNumberItems,
        selectedLuggageNumberItems,
    )
}
