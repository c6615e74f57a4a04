package profileedit

import androidx.fragment.app.Fragment
import profileeditmodel.ProfileEditViewModel

/**
 * The profile edit screen: back closes it (CloseProfileEdit) unless changes are unsaved. No screen
 * of the app opens it; this is its plainest form, what its back callback
 * (app.welvolia.BackPressedHandler, branch 6) reads.
 */
class ProfileEditFragment : Fragment() {
    var binding: Binding? = null

    fun requireBinding(): Binding = checkNotNull(binding) { "The view is not created" }

    class Binding(val viewModel: ProfileEditViewModel?)
}
