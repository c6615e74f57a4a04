package C0

import com.usercentrics.sdk.errors.UsercentricsError

/**
 * The two callbacks of a wait for the consent SDK: [onReady] gets the ready status, [onFailure]
 * the error when the SDK could not start. [kind] is the callback's registration kind, kept as given.
 */
class ActionBinding(
    val onReady: (Any?) -> Any?,
    val onFailure: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? =
        if (result is UsercentricsError) onFailure(result) else onReady(result)
}
