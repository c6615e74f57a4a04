package app.objects

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ErrorStateHolder {
    val errorVisible = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val retryVisible = ObservableBoolean(false)

    var errorAction: (() -> Unit)? = null

    /**
     * The action is dropped too, so an old retry callback cannot fire after clearing.
     */
    fun clearError() {
        errorVisible.set(false)
        errorMessage.set(null)
        retryVisible.set(false)
        errorAction = null
    }

    /** Hides the error: clearError under the name the checkout actions use. */
    fun dismiss() = clearError()

    /** Shows [error] with its retry [action]: showError under the name the checkout's result handlers use. */
    fun show(error: String, action: (() -> Unit)?) = showError(error, action)

    /**
     * Retry is shown even when action is null.
     */
    fun showError(error: String, action: (() -> Unit)? = null) {
        errorVisible.set(true)
        errorMessage.set(error)
        retryVisible.set(true)
        errorAction = action
    }
}
