// Stands in for the Usercentrics consent SDK's user location (its internal class ye.d_2), which no
// registry serves: the country code [l] the user is located in, null when unknown.
package ye

class d_2(@JvmField val l: String?)
