package carrier

/** A row of a trip's carriers: the carrier (its code), its name and its logo. */
class CarrierItemUiModel(val carrier: String, val carrierName: String?, val logoUrl: String?)
