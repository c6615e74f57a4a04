/*
 * Pushes one consent choice into the Chartboost SDK. applyConsent first confirms that the SDK
 * class can be loaded. It then sends either a CCPA signal or both GDPR and LGPD signals through
 * the static helpers, and returns true. Any exception, from a missing SDK class or a null context,
 * goes to reportFailure and yields false.
 */
package app.consent.vendors

import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.privacy.model.CCPA
import com.chartboost.sdk.privacy.model.GDPR
import com.chartboost.sdk.privacy.model.LGPD
import app.consent4.ConsentProvider
import consentsettings.ConsentSettings

class ChartboostConsentProvider(
    val listener: ConsentSettings?, val context: Context?,
) : ConsentProvider("Chartboost", listener) {

  override fun applyConsent(enabled: Boolean, isCcpa: Boolean): Boolean =
    try {
      Class.forName("com.chartboost.sdk.Chartboost")
      // A null context throws here and lands in the catch, so no consent is sent and the result is
      // false.
      val checkedContext = context!!
      if (isCcpa)
        setCcpaConsent(checkedContext, enabled)
      else {
        setGdprConsent(checkedContext, enabled)
        setLgpdConsent(checkedContext, enabled)
      }
      true
    } catch (e: Exception) {
      reportFailure(e)
      false
    }

  companion object {

    @JvmStatic
    fun setCcpaConsent(context: Context, optIn: Boolean) {
      Chartboost.addDataUseConsent(
        context, CCPA(
          if (optIn) CCPA.CCPA_CONSENT.OPT_IN_SALE
          else CCPA.CCPA_CONSENT.OPT_OUT_SALE
        )
      )
    }

    @JvmStatic
    fun setGdprConsent(context: Context, optIn: Boolean) {
      Chartboost.addDataUseConsent(
        context, GDPR(
          if (optIn) GDPR.GDPR_CONSENT.BEHAVIORAL
          else GDPR.GDPR_CONSENT.NON_BEHAVIORAL
        )
      )
    }

    @JvmStatic
    fun setLgpdConsent(context: Context, optIn: Boolean) {
      Chartboost.addDataUseConsent(context, LGPD(optIn))
    }
  }

  override fun getSettings(): ConsentSettings? = listener

  override fun getName(): String = providerName

  val providerName = "Chartboost"
}
