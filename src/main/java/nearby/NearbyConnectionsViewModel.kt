package nearby

/** The model of the nearby connections sheet (RecyclerSheetBaseBinding); its bindings read nothing from it yet. */
class NearbyConnectionsViewModel
