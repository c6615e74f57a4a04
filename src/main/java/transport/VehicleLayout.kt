/*
 * One layout: optional deck, string-keyed integer lists, and keyed element data.
 */
package transport

data class VehicleLayout(val deck: VehicleLayoutDeck?, val map: Map<String, List<Int>>, val data: Map<String, VehicleLayoutData>)
