/*
 * Turns the picker's view model events into actions on the fragment, and passes country lists to
 * the adapter. A selection is returned as a fragment result, after which the keyboard is hidden
 * and the sheet dismissed. Loading and pending events swap the clear button between search and
 * close animations. Other events focus the search field, scroll the list to the top, or dismiss
 * the sheet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.country.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import countrypicker.R
import app.image.KeyboardHelper

internal class PickerEventObserver(
    private val fragment: CountryPickerFragment
) : (CountryPickerEvent) -> Unit {

    override fun invoke(event: CountryPickerEvent) {
        when (event) {
            is CountrySelectedEvent -> {
                // Sent under "selected_country" on the caller's key before the sheet is dismissed.
                fragment.setFragmentResult(
                    fragment.selectedCountryKey,
                    bundleOf(
                        "selected_country" to event.country
                    )
                )
                KeyboardHelper.hideKeyboard(fragment.binding.root)
                fragment.dismiss()
            }
            is FlagState -> {
                fragment.binding.run {
                    inputField.visibility = View.VISIBLE
                    inputField.requestFocus()
                    // SheetStateObserver sends false on expand, so expanding only shows and
                    // focuses the field; true also forces the keyboard open.
                    if (event.flag) {
                        val inputMethodManager = inputField.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_FORCED)
                    }
                }
            }
            is LoadingState -> {
                fragment.binding.run {
                    clearButton.contentDescription = fragment.getString(R.string.accessibility_close)
                    // A new animated drawable is created for each event, and it starts from its
                    // first frame.
                    val icon = AnimatedVectorDrawableCompat.create(
                        fragment.requireContext(),
                        R.drawable.avd_search_to_close
                    )
                    clearButton.setImageDrawable(icon)
                    (clearButton.drawable as Animatable).start()
                }
            }
            is PendingState -> {
                fragment.binding.run {
                    clearButton.contentDescription = fragment.getString(R.string.accessibility_search)
                    // The reverse animation: the close icon turns back into search, and the
                    // keyboard is hidden.
                    val icon = AnimatedVectorDrawableCompat.create(
                        fragment.requireContext(),
                        R.drawable.avd_close_to_search
                    )
                    clearButton.setImageDrawable(icon)
                    (clearButton.drawable as Animatable).start()
                    KeyboardHelper.hideKeyboard(inputField)
                }
            }
            is EmptyState -> {
                // Sent when the sheet collapses, after the query has been cleared.
                fragment.binding.recyclerView.scrollToPosition(0)
            }
            is ErrorState -> {
                // Sent when the sheet is hidden.
                KeyboardHelper.hideKeyboard(fragment.binding.root)
                fragment.dismiss()
            }
        }
    }
}

internal class CountryListObserver(
    private val fragment: CountryPickerFragment
) : (List<CountryItemUiModel>?) -> Unit {

    override fun invoke(list: List<CountryItemUiModel>?) {
        // A null list is ignored, so the adapter keeps showing its last list.
        if (list != null) {
            fragment.adapter.submitList(list)
        }
    }
}
