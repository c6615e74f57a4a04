// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.notification2.SurveyHelper: the settings mapper that
// turns the served settings and translations into the consent layers' labels, colours and services).
// Written from the callers.
package layer

import general.GeneralLabels
import model.AriaLabels
import secondlayer.SecondLayerLabels

/** All the labels of a consent layer. */
class LayerLabels(
    @JvmField val general: GeneralLabels,
    @JvmField val secondLayer: SecondLayerLabels,
    @JvmField val aria: AriaLabels,
    @JvmField val flags: Int,
)
