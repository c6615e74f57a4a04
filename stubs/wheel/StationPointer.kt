// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the adapter of one date-picker wheel (under the name MicroWheelViewHolder gives it), its values in
// rows, the picked one marked; a tapped row is picked and handed to [onPicked].
package wheel

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import survey.R
import survey.date.ui.MicroWheelViewHolder

internal class StationPointer(
    val colorScheme: ColorScheme?,
    private val values: List<String>,
    selected: String,
    private val onPicked: (String) -> Unit,
) : RecyclerView.Adapter<MicroWheelViewHolder>() {
    /** The value picked now. */
    var selectedValue: String = selected
        private set

    override fun getItemCount(): Int = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroWheelViewHolder =
        MicroWheelViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_micro_wheel, parent, false))

    override fun onBindViewHolder(holder: MicroWheelViewHolder, position: Int) {
        val value = values[position]
        holder.label.text = value
        holder.itemView.isSelected = value == selectedValue
        holder.label.setTypeface(null, if (value == selectedValue) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener {
            if (value != selectedValue) {
                val before = values.indexOf(selectedValue)
                selectedValue = value
                if (before >= 0) notifyItemChanged(before)
                notifyItemChanged(holder.bindingAdapterPosition)
                onPicked(value)
            }
        }
    }
}
