// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// one wheel of the micro date picker, a list of its values (wheel.StationPointer) with the picked one marked.
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import wheel.StationPointer

class MicroWheelPicker(context: Context) : RecyclerView(context) {
    private var colorScheme: ColorScheme? = null

    /** The value picked now. */
    val selectedValue: String?
        get() = (adapter as StationPointer?)?.selectedValue

    init {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
    }

    /** The wheel's values take the answer colour. */
    fun setupView(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    /** Shows [values] with [selected] picked; a tapped value is picked and handed to [onPicked]. */
    fun setValues(values: List<String>, selected: String, onPicked: (String) -> Unit) {
        adapter = StationPointer(colorScheme, values, selected, onPicked)
        (layoutManager as LinearLayoutManager).scrollToPosition(maxOf(values.indexOf(selected), 0))
    }
}
