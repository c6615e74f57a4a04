/*
 * Groups the list of layouts that belong to one type id.
 */
package transport

data class VehicleLayoutContainer(val typeId: String, val layouts: ArrayList<VehicleLayout>)
