// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.issuerlist.internal.ui

import issuers.ItemModel

/** The issuer list's input: the issuer picked, none at first. */
class IssuerListInputData(var selectedIssuer: ItemModel? = null)

/**
 * The issuer list component's state behind its list view: the input is updated with each pick and
 * the change reported. The stand-in's component never submits, so no pick leads to a payment.
 */
interface IssuerListDelegate {
    val inputData: IssuerListInputData

    /** Applies [update] to the input. */
    fun updateInput(update: (IssuerListInputData) -> Unit) {
        update(inputData)
    }

    /** Reports a changed input; nothing listens in the stand-in. */
    fun notifyInputChanged() {}
}
