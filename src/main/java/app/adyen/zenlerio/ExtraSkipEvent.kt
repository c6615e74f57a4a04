package app.adyen.zenlerio

/** The ZenleRio payment screen's navigation event: the payment flow ends and its screen closes. */
object ExtraSkipEvent
