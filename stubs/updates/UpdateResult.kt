// Stands in for a part of the larger program this app was taken out of (not in this project): the
// result of a token request, as app.dispatch9.Dispatcher's onUpdateResult reads it.
package updates

class UpdateResult(@JvmField val token: String)
