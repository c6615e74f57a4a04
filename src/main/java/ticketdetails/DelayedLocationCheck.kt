/*
 * Waits 1.7 seconds, then has the fragment offer its location permission dialog.
 */
package ticketdetails

import kotlinx.coroutines.delay

suspend fun delayedLocationCheck(fragment: TicketDetailsFragment) {
  delay(1700)
  fragment.showLocationPermissionDialog()
}
