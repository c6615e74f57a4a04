/*
 * Shows a two-button dialog whose content comes from its arguments bundle and reports which
 * button, if any, was chosen. The view model is built lazily from those arguments and bound to the
 * layout. When its buttonSelection emits, the choice is stored and the dialog dismisses itself.
 * onDismiss then posts the stored choice as a fragment result under the request key from the
 * arguments, so a dismissal by any other means reports NOTHING_SELECTED.
 */
package app.listeners2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.observe
import app.resource.ids.LayoutResourceIds
import app.ui.widgets2.ActionButtonsBinding

class FlixDialogFragment : DialogFragment() {

    private val dialogArguments: Bundle by lazy {
        requireNotNull(arguments) { "Arguments cannot be null" }
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance is returned across
     * configuration changes. It is first accessed in onCreateView, where missing arguments make
     * requireNotNull throw.
     */
    private val viewModel: ScreenState by lazy {
        ViewModelProvider(
            this,
            FlixDialogViewModelFactory(
                dialogArguments.getInt(IMAGE_RES_ID),
                dialogArguments.getString(TITLE)!!,
                dialogArguments.getString(SUB_TITLE)!!,
                dialogArguments.getString(DESCRIPTION)!!,
                dialogArguments.getString(PRIMARY_BUTTON_TEXT)!!,
                dialogArguments.getString(SECONDARY_BUTTON_TEXT)!!,
            )
        )[ScreenState::class.java]
    }

    lateinit var binding: ActionButtonsBinding

    var selectedButton: ButtonSelection = ButtonSelection.NOTHING_SELECTED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutResourceIds.fragment_flix_dialog,
            container,
            false,
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The selection is stored before dismiss() because onDismiss reads selectedButton to build
        // the result.
        observe(viewModel.buttonSelection) { selection ->
            selectedButton = selection
            dismiss()
        }

        return binding.root
    }

    /**
     * Runs on every dismissal, not only after a button press, so a listener on the request key
     * always gets a result. The enum goes into the bundle as a Serializable under RESULT.
     */
    override fun onDismiss(dialog: DialogInterface) {
        setFragmentResult(
            requestKey = dialogArguments.getString(REQUEST_KEY)!!,
            bundleOf(RESULT to selectedButton),
        )

        super.onDismiss(dialog)
    }

    enum class ButtonSelection {
        NOTHING_SELECTED,
        PRIMARY_BUTTON_SELECTED,
        SECONDARY_BUTTON_SELECTED,
    }

    companion object {
        private const val REQUEST_KEY: String = "request_key"
        private const val DESCRIPTION: String = "description"
        private const val PRIMARY_BUTTON_TEXT: String = "primary_button_text"
        private const val SECONDARY_BUTTON_TEXT: String = "secondary_button_text"
        private const val IMAGE_RES_ID: String = "image_res_id"
        private const val TITLE: String = "title"
        private const val SUB_TITLE: String = "subtitle"
        private const val RESULT: String = "result"

        @JvmField
        val factory = DialogFactory()
    }
}
