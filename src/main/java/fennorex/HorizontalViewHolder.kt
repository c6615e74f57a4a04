/*
 * Holds one horizontal row's label, looked up once and tinted with the scheme's answer color at
 * creation; the lookup throws if the layout lacks the label id.
 */
package fennorex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class HorizontalViewHolder(val adapter: HorizontalAdapter, view: View, colorScheme: MicroColorScheme) : RecyclerView.ViewHolder(view) {

    val label: TextView = view.findViewById<TextView>(R.id.item_micro_numerical_horizontal_label)!!

    init {
        label.setTextColor(colorScheme.answer)
    }

}
