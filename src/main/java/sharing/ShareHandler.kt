package sharing

import sharingintents.ShareIntentFactory

/**
 * Shares a text through the share sheet. [kind] is the handler's number in the app's wiring (22 for
 * the ticket overview) and selects nothing here.
 */
class ShareHandler(@Suppress("unused") private val kind: Int, private val intents: ShareIntentFactory) {
    fun share(text: String, title: CharSequence?) {
        intents.context.startActivity(intents.create(text, title))
    }
}
