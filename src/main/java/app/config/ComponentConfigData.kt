package app.config

import app.text.UrlPair
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/** The settings every payment component shares, resolved from its checkout configuration. */
class ComponentConfigData(
    val shopperLocale: Locale?,
    val urlPair: UrlPair,
    val clientKey: String,
    val tagConfig: TagConfig,
    val amount: Amount?,
)
