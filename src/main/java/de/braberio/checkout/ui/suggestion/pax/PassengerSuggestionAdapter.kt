/*
 * Shows passenger suggestions as plain TextView rows built in code. setItems hands the list to
 * ListAdapter, which diffs it against the shown list. Each bound row shows an item's name and runs
 * its onClick on tap.
 */
package de.braberio.checkout.ui.suggestion.pax

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.country.ui.DiffCallback
import checkout.passenger.PassengerSuggestionItem
import app.cart6.Drawable

/** Lists passenger suggestions as tappable names; a tap runs the item's onClick. */
class PassengerSuggestionAdapter :
    ListAdapter<Any, PassengerSuggestionAdapter.ViewHolder>(DiffCallback(8)) {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(items: List<PassengerSuggestionItem>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.setBackgroundResource(Drawable.bg_pax_suggestion_item)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every listed item must be a PassengerSuggestionItem; any other type fails this cast.
        val item = getItem(position) as PassengerSuggestionItem
        holder.textView.text = item.name
        // Set again on every bind, so a recycled row runs the onClick of the item it now shows.
        holder.textView.setOnClickListener { item.onClick() }
    }
}
