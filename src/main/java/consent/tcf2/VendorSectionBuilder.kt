/*
 * Builds the detail sections of a TCF vendor screen once, at construction. init passes each vendor
 * list to buildSection with a title from the TCF 2 settings. Only the purposes and features
 * sections receive retention data. The retention section exists only when vendorRetention.a is
 * present, and any section whose text comes out blank is null.
 */
package consent.tcf2

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.tcf.core.model.gvl.RetentionPeriod
import app.support2.Labels
import tcfmodels.DescriptionText
import tcfmodels.DetailSection
import tcfmodels.TcfCard
import tcfprops.VendorProps

class VendorSectionBuilder(
  vendorProps: VendorProps,
  val settings: UsercentricsSettings,
  val labels: Labels
) {
  val vendorModel: TcfCard = TcfCard(vendorProps, settings.t!!.A)
  val vendor: TCFVendor = vendorProps.vendor

  val purposesSection: DetailSection?
  val legitimateInterestSection: DetailSection?
  val retentionSection: DetailSection?
  val specialPurposesSection: DetailSection?
  val featuresSection: DetailSection?
  val dataCategoriesSection: DetailSection?
  val storageSection: DetailSection?

  init {
    // vendor.u may be null, in which case every retention argument and the retention section are
    // null too.
    val vendorRetention = vendor.u

    purposesSection = buildSection(
      title = getTcfSettings().l,
      values = vendor.i,
      retentionPeriod = vendorRetention?.b
    )

    legitimateInterestSection = buildSection(
      title = getTcfSettings().B,
      values = vendor.v,
      retentionPeriod = null
    )

    retentionSection = vendorRetention?.a?.let { retentionPeriod ->
      val description = DescriptionText("• $retentionPeriod")
      DetailSection(getTcfSettings().C, description)
    }

    specialPurposesSection = buildSection(
      title = getTcfSettings().k,
      values = vendor.f,
      retentionPeriod = null
    )

    featuresSection = buildSection(
      title = getTcfSettings().n,
      values = vendor.l,
      retentionPeriod = vendorRetention?.c
    )

    dataCategoriesSection = buildSection(
      title = getTcfSettings().j,
      values = vendor.b,
      retentionPeriod = null
    )

    storageSection = buildSection(
      title = getTcfSettings().m,
      values = vendor.k,
      retentionPeriod = null
    )
  }

  fun buildSection(
    title: String,
    values: List<*>,
    retentionPeriod: RetentionPeriod?,
  ): DetailSection? {
    // Each value becomes one line, and the retention data is passed along for its description.
    val description = values.joinToString(separator = "\n"){
      value -> getDescription(value, retentionPeriod)
    }

    // An empty list joins to an empty string, so that section is null rather than a heading with
    // no text.
    return if (description.isBlank()) {
      null
    } else {
      DetailSection(
        title,
        DescriptionText(description),
      )
    }
  }

  fun getTcfSettings(): TCF2Settings = settings.t!!
}
