package consent5

import com.usercentrics.sdk.errors.UsercentricsError

// Runs the given action even when the language change fails.
internal class ConsentResultHandler(
    private val onComplete: () -> Unit,
) : (UsercentricsError) -> Unit {

    /**
     * The error itself is ignored; onComplete runs exactly as on success.
     */
    override fun invoke(error: UsercentricsError) {
        onComplete()
    }
}
