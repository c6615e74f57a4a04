/*
 * Reports the user as Indian when either the currency code is INR or the resolved country code is
 * IN, both compared ignoring case.
 */
package app.di7

import app.config4.UserLocationHolder

class IndianCurrencyCheck(
    val userCurrency: CurrencyStoreHolder,
    val telephonyCountryCode: UserLocationHolder,
) {

    fun isIndian(): Boolean =
        userCurrency.store.toCurrency().code.equals("INR", true) ||
            telephonyCountryCode.userLocationStore.resolveCountryCode().equals("IN", true)
}
