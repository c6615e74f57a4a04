/*
 * Carries a component's set-up across a Parcel: writeToParcel flattens the five fields in a fixed
 * order, and CREATOR, built by ParcelCreator, is what Android calls to rebuild the payload from
 * that parcel.
 */
package app.localized

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import app.tag.ParcelableTag
import app.text.UrlPair
import com.adyen.checkout.components.core.Amount
import java.util.Locale

/** A component's set-up: its locale, endpoints, client key, settings and amount. */
data class LocalizedPayload(
    val locale: Locale?,
    val endpoints: UrlPair?,
    val clientKey: String?,
    val settings: ParcelableTag?,
    val amount: Amount?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Locale is not Parcelable, so it goes through Java serialization. The order locale,
        // endpoints, client key, settings, amount is the one any reader must follow.
        parcel.writeSerializable(locale)
        parcel.writeParcelable(endpoints, flags)
        parcel.writeString(clientKey)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(amount, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<LocalizedPayload> = ParcelCreator(26) as Parcelable.Creator<LocalizedPayload>
    }
}
