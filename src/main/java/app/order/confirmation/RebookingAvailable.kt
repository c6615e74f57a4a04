/*
 * UI state holding the order info block that rebookingScreen shows as a card.
 */
package app.order.confirmation

import app.orders.model.OrderInfoBlock

data class RebookingAvailable(val infoBlock: OrderInfoBlock) : MaxSeatsEvent
