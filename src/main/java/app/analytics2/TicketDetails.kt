/*
 * Deeplink result with order and trip IDs plus an optional notification type.
 */
package app.analytics2

data class TicketDetails(
    val orderUid: String,
    val tripUid: String,
    val notificationType: String?,
) : DeeplinkAction()
