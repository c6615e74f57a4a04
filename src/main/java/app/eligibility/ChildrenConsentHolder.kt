/*
 * Carries the injected booking repository holder and declares no behaviour itself.
 */
package app.eligibility

import javax.inject.Inject

import app.booking.holder.BookingRepositoryHolder

class ChildrenConsentHolder @Inject constructor(
    val childrenConsentStore: BookingRepositoryHolder,
)
