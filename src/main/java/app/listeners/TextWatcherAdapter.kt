/*
 * Dispatches text-change callbacks to a behaviour chosen by mode, casting host to the type that
 * mode expects. afterTextChanged serves modes 0, 2, 3, 6, 7 and every mode not otherwise listed,
 * while modes 1, 4 and 5 act only in onTextChanged. beforeTextChanged does nothing in any mode, so
 * each mode reacts either to the final Editable or to the in-progress text, never both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import android.text.Editable
import android.view.View
import android.text.TextUtils
import android.text.TextWatcher
import androidx.appcompat.widget.SearchView
import app.resources4.ColorRes
import app.ui.click.FieldListener as SearchFieldListener
import app.ui.widgets2.ContentDescriptionUpdater
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import androidx.core.content.ContextCompat
import de.braberio.checkout.ui.suggestion.contactinfo.ContactInfoView
import de.braberio.common.ui.view.edittext.FlixTextInputLayout
import de.braberio.search.ui.searchmask.InputFieldView
import androidx.databinding.InverseBindingListener as AttributeListener
import org.threeten.bp.LocalDate as CalendarDate

/**
 * Switch-based TextWatcher that handles various text-change callbacks.
 */
class TextWatcherAdapter(
    val mode: Int,
    val host: Any?,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        var text = ""
        when (mode) {
            0 -> {
                // A null Editable is passed on as an empty string, and nothing happens when no
                // listener is set.
                val listener = (host as MicroTalsanoTextInput).textChangedListener
                if (listener != null) {
                    text = editable?.toString() ?: ""
                    (listener as Function1<String, Any?>).invoke(text)
                }
            }
            1 -> {}
            2 -> {
                val layout = host as FlixTextInputLayout
                // A non-empty edit clears any error shown on the layout, while emptying the field
                // leaves the error as it is.
                if (editable!!.length > 0) {
                    layout.setError(null)
                }
            }
            3 -> {
                val email = editable!!.toString()
                val contactInfo = host as ContactInfoView
                val vm = contactInfo.featureFlags
                vm.sessionPreference.setValue(email)
            }
            4, 5 -> {}
            6 -> (host as ContentDescriptionUpdater).invoke(editable)
            7 -> (host as ContentDescriptionUpdater).invoke(editable)
            else -> {
                val input = editable.toString()
                val inputField = host as InputFieldView
                val listener = inputField.onSelectionTextChangedListener
                if (listener != null) {
                    val hint = inputField.selectionHintText
                    // Text equal to the hint counts as empty, so a field that shows its hint does
                    // not pass the hint on as a value.
                    val sanitized = if (input == hint) "" else input
                    val delegate = listener as SearchFieldListener
                    val binding = delegate.binding
                    when (delegate.id) {
                        5 -> {
                            val vm = binding.viewModel
                            if (vm != null) {
                                val dateText = vm.dateText
                                val current = "${dateText.get()}"
                                // The comparison skips writing the same text back and parsing it
                                // again. Otherwise the text is parsed against today's date, and
                                // the result becomes the booking date.
                                if (current != sanitized) {
                                    dateText.set(sanitized)
                                    val today = CalendarDate.now()
                                    vm.updateBookingDate(
                                        vm.parseBookingDate.parse(sanitized, today),
                                    )
                                }
                            }
                        }
                        7 -> {
                            val vm = binding.viewModel
                            if (vm != null) {
                                // Id 7 only stores the return-date text, and any id other than 5
                                // and 7 is ignored.
                                vm.setReturnDateText(sanitized)
                            }
                        }
                    }
                }
                val isBlank = input.isNullOrBlank()
                // Blank text puts the hint into the hint view with the dark surface color.
                // Otherwise only the color changes, to the on-background color, and the view's
                // text is left alone.
                if (isBlank) {
                    val binding = inputField.binding
                    val hint = inputField.selectionHintText
                    val view = binding.hintView
                    view.setText(hint)
                    val ctx = inputField.getContext()
                    val color = ContextCompat.getColor(ctx, ColorRes.flix_surface_dark)
                    view.setTextColor(color)
                } else {
                    val binding = inputField.binding
                    val ctx = inputField.getContext()
                    val color = ContextCompat.getColor(ctx, ColorRes.flix_on_background)
                    binding.hintView.setTextColor(color)
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            1 -> {
                val searchView = host as SearchView
                // The query is read again from the text view, and an empty query disables the
                // submit button.
                searchView.mUserQuery = searchView.mSearchSrcTextView.getText()
                val isEmpty = TextUtils.isEmpty(searchView.mUserQuery)
                searchView.updateSubmitButton(!isEmpty)

                val hasWidget = searchView.mVoiceButtonEnabled
                var visibility = View.GONE
                // The voice button shows only when voice is enabled, the view is expanded and the
                // query is empty, and in that case the go button is hidden.
                if (hasWidget && !searchView.mIconified && isEmpty) {
                    searchView.mGoButton.setVisibility(View.GONE)
                    visibility = View.VISIBLE
                }
                searchView.mVoiceButton.setVisibility(visibility)
                searchView.updateCloseButton()
                searchView.updateSubmitArea()
                // The query listener fires only when the text differs from the last recorded
                // query. The record is updated either way, so repeated identical text gives one
                // callback.
                if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(text, searchView.mOldQueryText)) {
                    searchView.mOnQueryChangeListener.onQueryTextChange(text.toString())
                }
                searchView.mOldQueryText = text.toString()
            }
            4 -> {
                val searchView = host as com.google.android.material.search.SearchView
                val clearButton = searchView.clearButton
                val hasText = text.length > 0
                // The clear button is visible only while there is text.
                clearButton.setVisibility(if (hasText) View.VISIBLE else View.GONE)
            }
            5 -> {
                // A null host is skipped, and otherwise the binding listener is notified on every
                // change.
                val attribute = host as AttributeListener?
                attribute?.onChange()
            }
        }
    }
}
