/*
 * Bundles the shared component settings with three 3DS2-specific values (UI customization, a
 * requestor app URL and a device parameter block list) and exposes them through the
 * ComponentParams interface. Every interface getter forwards to commonParams, so callers read the
 * three extra values straight from the fields. Equality and hashing cover all four constructor
 * values.
 */
package app.threeds.params

import com.adyen.checkout.components.core.Amount
import com.adyen.threeds2.customization.UiCustomization
import componentparams.CommonComponentParams
import componentparams.ComponentParams
import componentparams.DeviceParameters
import environment.UrlPair
import java.util.Locale

class ThreeDS2ComponentParams(
    @JvmField val commonParams: CommonComponentParams,
    @JvmField val uiCustomization: UiCustomization?,
    @JvmField val threeDSRequestorAppURL: String?,
    @JvmField val deviceParameterBlockList: Set<*>?
) : ComponentParams {
    /**
     * The locale.
     */
    override fun getLocale(): Locale {
        return commonParams.locale
    }

    /**
     * Returns the URL held in commonParams; the threeDSRequestorAppURL field is a separate value
     * that this getter never reads.
     */
    override fun getRequestorAppUrl(): String? {
        return commonParams.requestorAppUrl
    }

    override fun getRequestorConfig(): UrlPair {
        return commonParams.requestorConfig
    }

    /**
     * Device parameters.
     */
    override fun getDeviceParameters(): DeviceParameters {
        return commonParams.deviceParameters
    }

    /**
     * The payment amount.
     */
    override fun getAmount(): Amount? {
        return commonParams.amount
    }

    /**
     * Always false.
     */
    override fun isRequired(): Boolean {
        return false
    }

    /**
     * Value equality: two instances match only when all four fields are equal, and the block list
     * is compared with its own equals, so two sets with the same elements match whatever their
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeDS2ComponentParams) return false
        if (commonParams != other.commonParams) return false
        if (uiCustomization != other.uiCustomization) return false
        if (threeDSRequestorAppURL != other.threeDSRequestorAppURL) return false
        if (deviceParameterBlockList != other.deviceParameterBlockList) return false

        return true
    }

    /**
     * Uses the 31-multiplier combination in the same field order as equals, counting null fields
     * as 0, so equal instances always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = commonParams.hashCode()
        result = 31 * result + (uiCustomization?.hashCode() ?: 0)
        result = 31 * result + (threeDSRequestorAppURL?.hashCode() ?: 0)
        result = 31 * result + (deviceParameterBlockList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Adyen3DS2ComponentParams(" +
            "commonComponentParams=$commonParams, " +
            "uiCustomization=$uiCustomization, " +
            "threeDSRequestorAppURL=$threeDSRequestorAppURL, " +
            "deviceParameterBlockList=$deviceParameterBlockList" +
            ")"
    }
}
