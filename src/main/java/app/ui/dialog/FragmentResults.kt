package app.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

/**
 * Listens for results set under [requestKey] on the fragment manager that shows this fragment's
 * dialogs (its parent fragment manager), for as long as this fragment lives.
 */
fun Fragment.listenForFragmentResult(requestKey: String, listener: FragmentResultListener) {
    parentFragmentManager.setFragmentResultListener(requestKey, this, listener)
}
