// Stands in for the Usercentrics consent SDK's user location (its internal class ye.d_2), which no
// registry serves: the country code [l] the user is located in, null when unknown, and the location
// it came with. app.consent7.LocationFetcher returns it as location.UserLocationResult.
package ye

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

class d_2 @JvmOverloads constructor(
    @JvmField val l: String?,
    @JvmField val location: UsercentricsLocation? = null,
)
