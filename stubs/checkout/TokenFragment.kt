// Stands in for a screen of the larger program this app was taken out of (not in this project), under
// the name app.dispatch9.Dispatcher gives it: a screen that takes a token from a request and submits it
// through its view model, or shows the request's error.
package checkout

import androidx.fragment.app.Fragment

class TokenFragment : Fragment() {

    /** The screen's state: the token taken, and whether one was missing or submitted. */
    class TokenViewModel {
        var token: String? = null
        var isTokenMissing = false
            private set
        var isSubmitted = false
            private set

        fun onMissingToken() {
            isTokenMissing = true
        }

        fun submitToken() {
            isSubmitted = token != null
        }
    }

    val viewModel = TokenViewModel()

    /** The last error of the token request, or null. */
    var error: Exception? = null
        private set

    fun showError(error: Exception) {
        this.error = error
    }
}
