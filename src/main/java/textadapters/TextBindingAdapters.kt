package textadapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/** The text binding adapters that the bindings call. */
object TextBindingAdapters {

    /** Sets [text] unless the view already shows the same characters (keeps the cursor). */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    /** The view's text as a String, for two-way bindings reading it back. */
    @JvmStatic
    fun getTextString(view: TextView): String = view.text.toString()

    /** Tells [listener] after each change of the view's text, so the binding writes it back. */
    @JvmStatic
    fun setTextChangedListener(view: TextView, listener: InverseBindingListener?) {
        if (listener == null) return
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                listener.onChange()
            }
        })
    }
}
