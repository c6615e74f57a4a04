/*
 * Assembles TCF section models from purpose and service cards. buildSection lists a section's
 * ungrouped cards. buildVendorSection gathers the grouped services of a vendor group into one card
 * of switches. Both read settings.t, which must already be non-null at construction.
 */
package consent.tcf2

import consent.Alignment
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import servicemap.ServiceMapBuilder
import tcfmodels.CardContent
import tcfmodels.SectionEntry
import tcfmodels.SwitchSetting
import tcfmodels.TcfCard
import tcfmodels.TcfSection
import tcfmodels.TitledSwitch
import tcfprops.GroupProps

class TcfSectionBuilder(
  val settings: UsercentricsSettings,
  val tcfData: TCFData?,
  val serviceMapBuilder: ServiceMapBuilder?,
  val categories: List<*>,
  val services: List<*>
) {
  companion object {
    val defaultPosition = Alignment.LEFT
  }

  val isLegitimateInterestDisabled: Boolean
  val isCmpDisabled: Boolean

  init {
    val tcfSettings = settings.t!!
    isLegitimateInterestDisabled = !tcfSettings.y
    isCmpDisabled = tcfSettings.A
  }

  /**
   * Reads settings.t only on first access; the constructor has already required it to be non-null.
   */
  val lazyTcfSettings: Lazy<TCF2Settings?> = lazy {
    settings.t
  }

  fun buildSection(
    section: String,
    categories: ArrayList<TcfCard>,
    services: ArrayList<TcfCard>
  ): TcfSection {
    val items = ArrayList<SectionEntry>()
    // These parameters shadow the constructor's lists of the same names, and categories come
    // before services in the result.
    for (item in categories + services) {
      // Grouped entries are shown inside their vendor group instead
      if (item.isGrouped) {
        continue
      }
      val content = if (settings.t!!.U) CardContent("", "", item.content) else null
      items.add(SectionEntry(item, content, null))
    }
    return TcfSection(section, items, null)
  }

  fun buildVendorSection(
    groupAlias: GroupProps,
    vendors: List<String>,
    services: ArrayList<TcfCard>
  ): TcfCard {
    // A service is kept only when it is grouped and its id is in vendors. For vendors [a], a
    // grouped a, a grouped b and an ungrouped a give one switch.
    val tcfServices = services.filter {
      it.isGrouped && vendors.contains(
        it.id
      )
    }.map { item ->
      TitledSwitch(
        item.title,
        SwitchSetting(false, item.consentGranted)
      )
    }
    return TcfCard(
      groupAlias,
      isLegitimateInterestDisabled,
      tcfServices,
    )
  }
}
