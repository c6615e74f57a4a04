package stationlocation

/** The station's address was copied to the clipboard; the screen tells the user. */
object AddressCopied : StationLocationEvent
