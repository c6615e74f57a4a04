// Stands in for the Usercentrics consent SDK's banner (its obfuscated class r3.g_2), which no
// registry serves. The banner is a plain dialog: accept all, deny all, or leave it.
package r3

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.banner.ConsentMode
import app.banner.ConsentUserResponse
import com.usercentrics.sdk.UsercentricsConsentStore

/** The consent banner on [context], styled by [settings]; [d] gets the user's answer. */
class g_2(@JvmField val context: Context, @JvmField val settings: Ld.c_2) {
    /** Gets the answer, null when none was given. */
    @JvmField
    var d: ((ConsentUserResponse?) -> Unit)? = null

    /** Shows the banner on [layer]; the stand-in has one form for both layers. */
    fun show(layer: me.a0_2) {
        val stored = (UsercentricsConsentStore.services() + UsercentricsConsentStore.consents().map { it.templateId }).distinct()
        fun answer(mode: ConsentMode) {
            when (mode) {
                ConsentMode.ACCEPT_ALL -> UsercentricsConsentStore.acceptAll(stored)
                ConsentMode.DENY_ALL -> UsercentricsConsentStore.denyAll(stored)
                else -> Unit
            }
            d?.invoke(ConsentUserResponse(mode, UsercentricsConsentStore.consents(), ""))
        }
        AlertDialog.Builder(context)
            .setTitle(if (layer == me.a0_2.SECOND_LAYER) "Privacy settings" else "Privacy")
            .setPositiveButton("Accept all") { _, _ -> answer(ConsentMode.ACCEPT_ALL) }
            .setNegativeButton("Deny all") { _, _ -> answer(ConsentMode.DENY_ALL) }
            .setOnCancelListener { answer(ConsentMode.NO_INTERACTION) }
            .show()
    }
}
