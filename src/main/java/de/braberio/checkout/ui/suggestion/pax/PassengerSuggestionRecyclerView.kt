/*
 * A RecyclerView that installs its own PassengerSuggestionAdapter in every constructor and
 * forwards suggestion lists to it.
 */
package de.braberio.checkout.ui.suggestion.pax

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import checkout.passenger.PassengerSuggestionItem

class PassengerSuggestionRecyclerView: RecyclerView {
    constructor(context: Context): super(context) {
        adapter = PassengerSuggestionAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adapter = PassengerSuggestionAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        adapter = PassengerSuggestionAdapter()
    }

    /**
     * The cast assumes the adapter installed by the constructors is still in place. Any other
     * adapter set later makes it throw.
     */
    fun setSuggestionList(passengerSuggestions: List<PassengerSuggestionItem>?){
        // The binding passes null while a form has no suggestions yet: the list shows none.
        (adapter as PassengerSuggestionAdapter).setItems(passengerSuggestions.orEmpty())
    }

}
