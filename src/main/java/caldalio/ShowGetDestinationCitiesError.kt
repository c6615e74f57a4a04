/*
 * Event carrying a message for a failed destination cities load.
 */
package caldalio

data class ShowGetDestinationCitiesError(val error: String) : CaldaLioEvent()
