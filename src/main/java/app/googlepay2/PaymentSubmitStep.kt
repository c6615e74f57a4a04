package app.googlepay2

/** The Google Pay screen's steps are the Adyen payment steps. */
typealias PaymentSubmitStep = app.payment.adyen2.PaymentStep
