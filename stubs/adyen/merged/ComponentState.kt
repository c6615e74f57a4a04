// Stands in for the Adyen checkout SDK's payment component state (com.adyen.checkout, not served) under
// the obfuscated name the merged sources give it. A payment stand-in: the state is never valid.
package U4

import com.adyen.checkout.components.core.PaymentComponentData

class b_2(@JvmField val data: PaymentComponentData<*>) {
    @JvmField val isValid: Boolean = false
}
