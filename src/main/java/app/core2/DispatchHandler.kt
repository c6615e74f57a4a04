package app.core2

import android.text.Editable
import android.text.TextWatcher
import android.widget.CompoundButton
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * One class for several roles.
 *
 * Built with one value (DispatchHandler(target)): a holder of that value. The consent client holds
 * its request in target; a payment error holds its exception, read through exception,
 * getErrorMessage() and errorMessage().
 *
 * Built with a kind and an owner, the kind picks the role:
 * - 3: the text watcher of a card form binding;
 * - 1: the toggle callback of a sort-by binding: a change goes to the owning binding's
 *   onCheckedChanged; 17: the switch listener of an invoice item binding. What that owner does on a
 *   change can't be told from the callers, so that callback does nothing.
 * - 13: the values of the buy-button tracking event (ValueLookup); they can't be told from the
 *   callers, so lookup gives an empty map.
 */
class DispatchHandler private constructor(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : TextWatcher, CompoundButton.OnCheckedChangeListener, ValueLookup {

    constructor(target: Any?) : this(-1, null, target)

    constructor(kind: Int, owner: Any?) : this(kind, owner, null)

    /** The held value as an exception (the payment error role). */
    val exception: Throwable?
        get() = target as? Throwable

    fun getErrorMessage(): String? = exception?.message ?: target?.toString()

    fun errorMessage(): String = getErrorMessage().orEmpty()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (kind == 1) {
            (owner as? CompoundButton.OnCheckedChangeListener)?.onCheckedChanged(buttonView, isChecked)
        }
    }

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
