/*
 * Wraps the Material TextInputLayout so callers work through its inner EditText: text reads and
 * writes, editor-action, focus and click listeners go to it, and a TextWatcherAdapter is attached
 * after inflation. Each of these calls uses getEditText()!!, so the layout must contain an
 * EditText or they throw.
 */
package de.braberio.common.ui.view.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import app.listeners.TextWatcherAdapter
import utils.FileUtils

class FlixTextInputLayout : TextInputLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val text: CharSequence
        get() = this.getEditText()!!.getText()



    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This runs after the XML children are added, which is the earliest point the inner EditText
     * exists to take the watcher.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        this.getEditText()!!.addTextChangedListener(TextWatcherAdapter(2, this))
    }

    /**
     * When FileUtils.isAccessibilityEnabled returns true, the layout's error icon is removed and
     * the same text is also set as the EditText's own error, with no icon.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        if (FileUtils.isAccessibilityEnabled(getContext())) {
            this.setErrorIconDrawable(null)
            this.getEditText()!!.setError(errorText, null)
        }
    }

    /**
     * The layout itself gets no listener, so taps on the field and taps on the end icon reach the
     * same listener.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.getEditText()!!.setOnClickListener(onClickListener)
        this.setEndIconOnClickListener(onClickListener)
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        this.getEditText()!!.setOnEditorActionListener(onEditorActionListener)
    }

    override fun setOnFocusChangeListener(onFocsChangeListener: View.OnFocusChangeListener) {
        this.getEditText()!!.setOnFocusChangeListener(onFocsChangeListener)
    }

    fun setText(text: CharSequence?) {
        this.getEditText()!!.setText(text)
    }
}
