// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the micro theme's date picker, three wheels (day, month, year) over one calendar, under the
// obfuscated names the sources give its members.
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import survey.date.ui.MicroDateChangeHandler
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

class MicroDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The picked date; the wheels change it through [MicroDateChangeHandler]. */
    @JvmField val h: Calendar = Calendar.getInstance()

    /** The month names, January first, as the month wheel shows them. */
    @JvmField val g: List<String> = DateFormatSymbols.getInstance().months.filter { it.isNotEmpty() }

    /** The day, month and year wheels. */
    @JvmField val a = MicroWheelPicker(context)
    @JvmField val b = MicroWheelPicker(context)
    @JvmField val c = MicroWheelPicker(context)

    /** The band behind the wheels' picked values. */
    @JvmField val d = FrameLayout(context).apply { background = GradientDrawable() }

    val calendar: Calendar get() = h

    init {
        orientation = VERTICAL
        val wheels = LinearLayout(context)
        wheels.orientation = HORIZONTAL
        for (wheel in listOf(a, b, c)) wheels.addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        d.addView(wheels)
        addView(d, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [date] (today when null) on the wheels; a picked value changes the calendar. */
    fun setup(date: Date?) {
        h.time = date ?: Date()
        val year = h.get(Calendar.YEAR)
        b.setValues(g, g[h.get(Calendar.MONTH)], MicroDateChangeHandler(this, 1))
        c.setValues(((year - 100)..(year + 10)).map { it.toString() }, year.toString(), MicroDateChangeHandler(this, 2))
        a(this)
    }

    companion object {
        /** After a month or year change: the day wheel offers that month's days and keeps the day in it. */
        @JvmStatic
        fun a(view: MicroDateView) {
            val days = (1..view.h.getActualMaximum(Calendar.DAY_OF_MONTH)).map { it.toString() }
            view.a.setValues(days, view.h.get(Calendar.DAY_OF_MONTH).toString(), MicroDateChangeHandler(view, 0))
        }
    }
}
