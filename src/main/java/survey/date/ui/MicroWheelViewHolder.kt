/*
 * Holds one wheel item's label, colored at creation with the answer color of the StationPointer's
 * scheme, which the cast requires to be a MicroColorScheme.
 */
package survey.date.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.R
import wheel.StationPointer

internal class MicroWheelViewHolder(stationPointer: StationPointer, view: View) : RecyclerView.ViewHolder(view) {

    val label: TextView = itemView.findViewById(R.id.item_micro_wheel_label)

    init {
        label.setTextColor((stationPointer.colorScheme as MicroColorScheme).answer)
    }
}
