// Stands in for the consent SDK's first-layer banner UI models (Usercentrics keeps them internal;
// no registry serves the SDK), under the names the sources give them: plain holders with the members
// app.firstlayer.FirstLayerViewModel and app.banner.BannerController use.
package app.secondlayer

import app.cards.ServiceCard

/** A titled group of service cards; controllerId is shown under the last section only. */
class ServiceSection(val title: String?, val cards: List<ServiceCard>, val controllerId: String?)
