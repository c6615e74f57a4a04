// Stands in for the Adyen checkout Android SDK's issuer-list input update (the step that records the
// issuer picked in the list), under the name the sources give it; no registry serves the SDK. Written
// from the project's callers.
package issuerinput

import com.adyen.checkout.issuerlist.internal.ui.IssuerListInputData
import issuers.ItemModel

/** Makes [issuer] the selected issuer of the input it is applied to; kind 0 is a pick in the list. */
class IssuerInputUpdate(val issuer: ItemModel, val kind: Int) : (IssuerListInputData) -> Unit {
    override fun invoke(inputData: IssuerListInputData) {
        inputData.selectedIssuer = issuer
    }
}
