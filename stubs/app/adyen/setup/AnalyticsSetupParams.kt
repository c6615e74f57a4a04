// Stands in for the Adyen checkout SDK's analytics settings (no registry serves the SDK), under the name
// app.analytics3.ComponentHolder gives them: what its setup request is built from.
package app.adyen.setup

import android.app.Application
import app.adyen.analytics.AnalyticsSourceInfo
import com.adyen.checkout.components.core.Amount
import java.util.Locale

class AnalyticsSetupParams(
    val application: Application,
    val locale: Locale,
    val source: AnalyticsSourceInfo,
    val isDropIn: Boolean,
    val amount: Amount? = null,
)
