/*
 * Holds the display name of one layout deck.
 */
package transport

data class VehicleLayoutDeck(val name: String)
