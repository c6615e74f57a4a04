/*
 * Holds an SmsNotificationsHelper as one read-only property, with no behaviour of its own.
 */
package app.booking.store

import app.booking2.SmsNotificationsHelper

class SmsNotificationsStoreHolder(
    val smsNotificationsStore: SmsNotificationsHelper
)
