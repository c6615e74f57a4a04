package app.orders.model

import app.util.SdkUtils

/**
 * Holds one SyncedOrder per result, and the list may be empty.
 */
data class OrdersSuccess(val getOrderResults: List<SyncedOrder>) : SdkUtils()
