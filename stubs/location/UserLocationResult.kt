// Stands in for the Usercentrics consent SDK's user location as app.consent7.LocationFetcher returns
// it (location.UserLocationResult): the same class as the one the SDK's core holds, ye.d_2.
package location

typealias UserLocationResult = ye.d_2
