package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * A dialog with a title, a description and up to three buttons. The button the user taps is posted
 * as a [Result] under "result" for the request key the dialog was created with; a dialog closed
 * without a tap posts nothing, unless a [selection] was recorded before it was dismissed.
 */
class ActionDialog : DialogFragment() {

    enum class Result {
        PRIMARY_BUTTON_SELECTED,
        SECONDARY_BUTTON_SELECTED,
        TERTIARY_BUTTON_SELECTED,
    }

    /** The button recorded for a press handed in as a dialogs.DialogAction; posted on dismissal. */
    var selection: Result? = null

    override fun onDismiss(dialog: DialogInterface) {
        selection?.let { postResult(it) }
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(TITLE))
            .setMessage(arguments.getString(DESCRIPTION))
        arguments.getString(PRIMARY_BUTTON_TEXT)?.let { text ->
            builder.setPositiveButton(text) { _, _ -> postResult(Result.PRIMARY_BUTTON_SELECTED) }
        }
        arguments.getString(SECONDARY_BUTTON_TEXT)?.let { text ->
            builder.setNegativeButton(text) { _, _ -> postResult(Result.SECONDARY_BUTTON_SELECTED) }
        }
        arguments.getString(TERTIARY_BUTTON_TEXT)?.let { text ->
            builder.setNeutralButton(text) { _, _ -> postResult(Result.TERTIARY_BUTTON_SELECTED) }
        }
        return builder.create()
    }

    private fun postResult(result: Result) {
        setFragmentResult(requireArguments().getString(REQUEST_KEY)!!, bundleOf(RESULT to result))
    }

    companion object {
        private const val REQUEST_KEY = "request_key"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val PRIMARY_BUTTON_TEXT = "primary_button_text"
        private const val SECONDARY_BUTTON_TEXT = "secondary_button_text"
        private const val TERTIARY_BUTTON_TEXT = "tertiary_button_text"
        /** The key of the [Result] in the posted bundle. */
        const val RESULT = "result"

        /** A dialog whose result goes to [requestKey]; a button without text is not shown. */
        @JvmStatic
        fun newInstance(
            requestKey: String,
            title: String,
            description: String?,
            primaryButtonText: String?,
            secondaryButtonText: String?,
            tertiaryButtonText: String? = null,
        ): ActionDialog = ActionDialog().apply {
            arguments = bundleOf(
                REQUEST_KEY to requestKey,
                TITLE to title,
                DESCRIPTION to description,
                PRIMARY_BUTTON_TEXT to primaryButtonText,
                SECONDARY_BUTTON_TEXT to secondaryButtonText,
                TERTIARY_BUTTON_TEXT to tertiaryButtonText,
            )
        }

        /** A confirmation with a title and two buttons, without a description (the discard-changes prompt). */
        @JvmStatic
        fun newInstance(
            requestKey: String,
            title: String,
            primaryButtonText: String?,
            secondaryButtonText: String?,
        ): ActionDialog = newInstance(requestKey, title, null, primaryButtonText, secondaryButtonText)
    }
}
