/*
 * Holds the injected payment repository holder and declares no behaviour itself.
 */
package app.eligibility

import javax.inject.Inject

import app.booking.holder.PaymentRepositoryHolder

class UkTravelConsentHolder @Inject constructor(
    val ukTravelConsentStore: PaymentRepositoryHolder,
)
