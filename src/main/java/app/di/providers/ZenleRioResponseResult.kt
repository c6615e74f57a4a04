/*
 * Successful MB WAY request result, carrying the Adyen response unchanged.
 */
package app.di.providers

import app.result.ApplicationResult
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse

data class ZenleRioResponseResult(val response: AdyenZenleRioResponse) : ApplicationResult()
