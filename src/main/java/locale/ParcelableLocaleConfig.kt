package locale

import android.os.Parcel
import android.os.Parcelable
import app.tag.ParcelableTag
import app.text.UrlPair
import java.util.Locale

/**
 * A locale's settings as they travel in a parcel: its time zone URLs, date pattern, currency,
 * telephone prefix, whether it reads right to left (unknown when null) and its market.
 * Written in the order that app.model.ParcelCreator(8), its creator, reads them.
 */
data class ParcelableLocaleConfig(
    val locale: Locale,
    val parcelableLocaleGMTConfig: UrlPair,
    val parcelableLocaleDateConfig: String,
    val parcelableLocaleCurrencyConfig: ParcelableTag,
    val parcelableLocaleTelephonePrefixConfig: Parcelable?,
    val parcelableLocaleRTLConfig: Boolean?,
    val marketConfig: Parcelable,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(locale)
        dest.writeParcelable(parcelableLocaleGMTConfig, flags)
        dest.writeString(parcelableLocaleDateConfig)
        dest.writeParcelable(parcelableLocaleCurrencyConfig, flags)
        dest.writeParcelable(parcelableLocaleTelephonePrefixConfig, flags)
        if (parcelableLocaleRTLConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (parcelableLocaleRTLConfig) 1 else 0)
        }
        dest.writeParcelable(marketConfig, flags)
    }
}
