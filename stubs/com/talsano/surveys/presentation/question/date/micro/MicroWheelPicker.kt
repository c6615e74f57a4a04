// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// one wheel of the micro date picker, its values in a column with the picked one marked.
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroWheelPicker(context: Context) : LinearLayout(context) {
    private var textColor: Int? = null

    /** The value picked now. */
    var selectedValue: String? = null
        private set

    init {
        orientation = VERTICAL
    }

    /** The wheel's values take the answer colour. */
    fun setupView(colorScheme: MicroColorScheme) {
        textColor = colorScheme.answer
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(colorScheme.answer)
    }

    /** Shows [values] with [selected] picked; a tapped value is picked and handed to [onPicked]. */
    fun setValues(values: List<String>, selected: String, onPicked: (String) -> Unit) {
        removeAllViews()
        selectedValue = selected
        for (value in values) {
            val row = TextView(context)
            row.text = value
            textColor?.let { row.setTextColor(it) }
            row.setOnClickListener {
                if (selectedValue != value) {
                    selectedValue = value
                    mark()
                    onPicked(value)
                }
            }
            addView(row)
        }
        mark()
    }

    private fun mark() {
        for (i in 0 until childCount) {
            val row = getChildAt(i) as TextView
            val picked = row.text == selectedValue
            row.isSelected = picked
            row.setTypeface(null, if (picked) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
