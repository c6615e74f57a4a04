/*
 * Supplies checkout values by index: a payment method of type googlepay, an HTTP Accept header
 * string, a JSON enum adapter, and the 3DS2 SDK version, which every index above 2 returns.
 */
package app.di5

import app.checkout.CheckoutModule
import com.squareup.moshi.adapters.EnumJsonAdapter
import app.payment.method.PaymentMethodType
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.threeds2.ThreeDS2Service
import javax.inject.Provider

internal class PaymentConfigProvider(
  private val owner: CheckoutModule,
  private val index: Int,
) : Provider<Any> {
  override fun get(): Any {
    return when (index) {
      0 -> PaymentMethod().apply { type = "googlepay" }
      1 -> "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"
      // Unknown payment type strings decode to UNSUPPORTED instead of failing.
      2 -> EnumJsonAdapter.create(PaymentMethodType::class.java).withUnknownFallback(PaymentMethodType.UNSUPPORTED)
      else -> ThreeDS2Service.INSTANCE.getSDKVersion()
    }
  }
}
