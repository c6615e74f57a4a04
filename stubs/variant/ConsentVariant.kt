// Stand-in for the Usercentrics SDK's legal framework of a banner (GDPR, the Californian CCPA or the
// IAB's TCF), which no registry serves, under the name the sources give it (variant.ConsentVariant);
// the consent code picks its flow by the ordinal.
package variant

enum class ConsentVariant { DEFAULT, CCPA, TCF }
