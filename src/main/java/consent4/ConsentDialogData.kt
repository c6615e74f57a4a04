/*
 * Bundles the consent dialog's settings, optional theme, controller id, category and service
 * lists, enabled flag and legal-basis translations, and hands settings to the TaggedHolder base
 * constructor as well.
 */
package consent4

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import consent.Alignment
import app.shimmer.attrs.TaggedHolder
import servicemap.ServiceMapBuilder

class ConsentDialogData(
    val settings: UsercentricsSettings,
    val theme: ServiceMapBuilder?,
    val controllerId: String,
    val categories: List<Any?>,
    val services: List<Any?>,
    val enabled: Boolean,
    val translations: LegalBasisLocalization
) : TaggedHolder(settings) {
    companion object {
        val defaultPosition = Alignment.LEFT
    }
}
