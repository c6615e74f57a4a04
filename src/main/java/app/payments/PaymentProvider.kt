package app.payments

import android.content.Context

/** What BridgeHolder's provider factory (kind 5) makes on each call: the provider of the formatter's context. */
class PaymentProvider(val context: Context)
