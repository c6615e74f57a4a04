// Stands in for the Adyen checkout Android SDK's MB WAY component state (MBWayComponentState, which no
// registry serves), under the name the sources give it.
package states

import checkout.CartExpiredEvent
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod

class Amenity(
    componentData: PaymentComponentData<MBWayPaymentMethod>,
    isInputValid: Boolean,
    isReady: Boolean,
) : CartExpiredEvent(componentData, isInputValid, isReady)
