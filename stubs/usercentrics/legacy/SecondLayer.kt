// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package secondlayer

import misc.LabelQuad
import paging.LabelGroup
import pairs.LabelPair

/** The labels of the second layer's service details. */
class SecondLayerLabels(
    @JvmField val dataCollected: LabelPair,
    @JvmField val dataPurposes: LabelGroup,
    @JvmField val dataRecipients: LabelPair,
    @JvmField val retentionPeriod: String,
    @JvmField val technologies: String,
    @JvmField val legalBasis: LabelPair,
    @JvmField val processingCompany: LabelPair,
    @JvmField val cookiePolicy: String,
    @JvmField val privacyPolicy: String,
    @JvmField val transferToThirdCountries: LabelPair,
    @JvmField val storage: LabelQuad,
)
