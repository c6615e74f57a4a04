package app.checkout

import app.tag.ParcelableTag
import app.text.UrlPair
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/**
 * A payment component's checkout settings: the shopper's locale (null takes the device's), the
 * environment's endpoints, the client key, the analytics setting and the amount to pay.
 */
class CheckoutConfiguration(
    val shopperLocale: Locale?,
    val urlPair: UrlPair,
    val clientKey: String,
    val parcelableTag: ParcelableTag?,
    val amount: Amount?,
)
