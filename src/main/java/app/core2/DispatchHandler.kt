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
 * - 3: the text watcher of a card form binding (its security code field, written back to the view model);
 * - 1: the toggle callback of a sort-by binding: a change sets the filter's transfer state;
 *   17: the switch listener of an invoice item binding: a change sets the invoice state's
 *   need-invoice flag, whose listener stores the choice and asks for the invoice form.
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
        // Kind 3: the saved-card form's security code field writes its text back to the view model.
        if (kind == 3) (owner as? app.payment8.FormBinding)?.formState?.securityCode?.set(s?.toString().orEmpty())
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The sort-by binding's toggle (kind 1): the direct-trips switch writes the filter view
        // model's transfer state, whose listener counts the trips again.
        if (kind == 1) {
            val viewModel = (owner as? app.ui.binding2.ToggleListBinding)?.viewModel
            if (viewModel != null && viewModel.isInitialized) {
                (viewModel.transferTypeUiModel.state as? androidx.databinding.ObservableBoolean)?.set(isChecked)
            }
        }
        if (kind == 17) {
            (owner as? app.ui.binding3.SwitchItemBaseBinding)?.viewModel?.needInvoiceEnabledLiveData?.set(isChecked)
        }
    }

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
