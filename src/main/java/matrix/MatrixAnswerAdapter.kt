/*
 * Shows each matrix row with its answer text, the name of its checked column and one radio button
 * per column, and writes a tap on a column into that row's item. The items list is shared with the
 * caller: getAnswers returns the same list, whose checkedColumn fields the taps change in place.
 * After a tap the row is rebound, then the state-change listener runs, then the select listener.
 */
package matrix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.yc.LayoutIds
import app.yc.ViewIds
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * The matrix question's rows: each shows its answer option, the column checked in it and its
 * columns; checking a column tells [setOnSelect]'s listener the row's position and
 * [setOnStateChanged]'s that the answers changed.
 */
class MatrixAnswerAdapter(
    private val items: List<MatrixAnswerItem>,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<MatrixAnswerAdapter.RowHolder>() {
    private var onSelect: (Int) -> Unit = {}
    private var onStateChanged: () -> Unit = {}

    fun setOnSelect(listener: (Int) -> Unit) {
        onSelect = listener
    }

    fun setOnStateChanged(listener: () -> Unit) {
        onStateChanged = listener
    }

    fun getAnswers(): List<MatrixAnswerItem> = items

    /**
     * True once any row has a checked column, and false for an empty list.
     */
    fun hasSelection(): Boolean = items.any { it.checkedColumn != null }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_micro_matrix_answer, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.text
        // With no checked column the subtitle is cleared and hidden.
        holder.subtitle.text = item.checkedColumn?.name
        holder.subtitle.visibility = if (item.checkedColumn == null) View.GONE else View.VISIBLE
        // A recycled row still holds the previous row's column views, so they are removed before
        // new ones are inflated.
        holder.columns.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        for (column in item.columns) {
            val columnView = inflater.inflate(LayoutIds.item_micro_matrix_column, holder.columns, false)
            val name = columnView.findViewById<TextView>(ViewIds.item_micro_matrix_column_name)
            name.text = column.name
            name.setTextColor(colorScheme.answer)
            // Comparing ids rather than instances keeps the mark when the checked column is a
            // different object with the same id, such as one read back from a parcel.
            columnView.findViewById<RadioButton>(ViewIds.item_micro_matrix_column_radio_button).isChecked =
                item.checkedColumn?.id == column.id
            columnView.setOnClickListener {
                // The position is read at tap time rather than captured at bind, since rows can
                // move; a holder that is no longer bound gives NO_POSITION and the tap is ignored.
                val row = holder.bindingAdapterPosition
                if (row == RecyclerView.NO_POSITION) return@setOnClickListener
                items[row].checkedColumn = column
                notifyItemChanged(row)
                onStateChanged()
                onSelect(row)
            }
            holder.columns.addView(columnView)
        }
    }

    inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds.item_micro_matrix_answer_header_title)
        val subtitle: TextView = view.findViewById(ViewIds.item_micro_matrix_answer_header_subtitle)
        val columns: LinearLayout = view.findViewById(ViewIds.item_micro_matrix_answer_columns_container)

        init {
            title.setTextColor(colorScheme.question)
            subtitle.setTextColor(colorScheme.answer)
        }
    }
}
