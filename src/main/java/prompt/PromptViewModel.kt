package prompt

import androidx.lifecycle.ViewModel

/** The review prompt's state: [shown] once the review flow was launched. */
class PromptViewModel : ViewModel() {
    var shown: Boolean = false
}
