/*
 * Groups two nullable Carrier lists with a required CarrierDisplay value.
 */
package search.result

data class Carriers(
    val operators: ArrayList<Carrier>?,
    val contractPartners: ArrayList<Carrier>?,
    val display: CarrierDisplay,
)
