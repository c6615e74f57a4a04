/*
 * Prepares TCF purpose data from the Usercentrics settings and turns a purpose card into its
 * switch rows. The two flags are read once from settings.t in init, so construction throws if
 * settings.t is null.
 */
package consent.tcf2

import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization
import app.support2.Labels
import servicemap.ServiceMapBuilder
import app.shimmer.attrs.TaggedHolder
import tcfmodels.SwitchSetting
import tcfmodels.TcfCard

class TcfPurposeBuilder(
  val settings: UsercentricsSettings,
  val tcfData: TCFData?,
  val translations: LegalBasisLocalization,
  val serviceMapBuilder: ServiceMapBuilder?,
  val categories: List<*>,
  val services: List<*>,
  val labelsProvider: Labels?,
  val controllerId: String,
  val extraServices: List<*>?
) : TaggedHolder(settings) {
  val isConsentDisabled: Boolean
  val isLegitimateInterestEnabled: Boolean

  init {
    val tcfSettings = settings.t!!
    isConsentDisabled = !tcfSettings.z
    isLegitimateInterestEnabled = tcfSettings.A
  }

  fun buildConsentItems(purpose: TcfCard): ArrayList<SwitchSetting> {
    val consentItems = arrayListOf<SwitchSetting>()
    // The rows follow the card's flags. A card with both consent and legitimate interest gets two
    // switches, with consent first, and a card with neither gets an empty list.
    if (purpose.hasConsent) {
      consentItems.add(
        SwitchSetting(false, purpose.consentGranted, "consent", settings.t!!.o)
      )
    }
    if (purpose.hasLegitimateInterest) {
      consentItems.add(
        SwitchSetting(false, purpose.legitimateInterestGranted, "legitimateInterest", settings.t!!.p)
      )
    }
    return consentItems
  }

  companion object {
    // Wraps the label in right-to-left embedding and the value in left-to-right embedding
    @JvmStatic
    fun formatRtlLabel(start: String, end: String): String {
      // formatRtlLabel("Name", "3") yields the label run followed by a parenthesised "(3)" run,
      // and each run is closed by its own pop mark.
      return "\u202b$start\u202c \u202a($end)\u202c"
    }
  }
}
