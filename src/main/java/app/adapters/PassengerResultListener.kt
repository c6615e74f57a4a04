package app.adapters

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.cart6.CheckoutFragment
import app.checkout2.InvoiceFragment
import app.injection3.InjectedFragment
import picker.PickerCountry

/**
 * Country picker result listener; [kind] tells which fragment registered it.
 */
class PassengerResultListener(
    private val callback: (PickerCountry) -> Unit,
    private val owner: InjectedFragment,
    private val kind: Int,
) : (String, Bundle) -> Unit {

    /**
     * Kind picks the owner's type: 0 PassengerFragment, 1 InvoiceFragment, anything else
     * CheckoutFragment (its caller passes 2); a mismatched owner throws ClassCastException. Results
     * under other request keys are ignored.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> if (requestKey == "country_picker_request_key") {
                // The !! makes a result bundle without selected_country throw instead of passing
                // null to the callback.
                val country = BundleCompat.getParcelable(bundle, "selected_country", PickerCountry::class.java)!!
                callback.invoke(country)
                (owner as PassengerFragment).parentFragmentManager.clearFragmentResultListener("country_picker_request_key")
            }

            1 -> if (requestKey == "country_picker_request_key") {
                val country = BundleCompat.getParcelable(bundle, "selected_country", PickerCountry::class.java)!!
                callback.invoke(country)
                (owner as InvoiceFragment).parentFragmentManager.clearFragmentResultListener("country_picker_request_key")
            }

            else -> if (requestKey == "country_picker_request_key") {
                val country = BundleCompat.getParcelable(bundle, "selected_country", PickerCountry::class.java)!!
                callback.invoke(country)
                (owner as CheckoutFragment).parentFragmentManager.clearFragmentResultListener("country_picker_request_key")
            }
        }
    }
}
