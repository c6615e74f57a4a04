package adapters

import android.widget.TextView

/** Binding adapters for texts given as string resources. */
object TextAccessibilityAdapter {

    /** Shows the string [textRes]; 0 clears the text. */
    @JvmStatic
    fun setAmountText(view: TextView, textRes: Int) {
        if (textRes == 0) view.text = null else view.setText(textRes)
    }
}
