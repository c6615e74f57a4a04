/*
 * Holds the settings for a card payment component and writes them into a Parcel for CREATOR, a
 * CardConfigCreator built with 0, to read back. writeToParcel fixes the field order: the locale as
 * a Serializable, then nested Parcelables and strings, with each nullable Boolean, named value,
 * list or option preceded by an Int presence marker. Parcels are read sequentially, so reading
 * must consume the fields in exactly this order and with the same markers, and any change here has
 * to be matched by the creator.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.ui.state.CardConfiguration
import app.ui.state.ComponentConfiguration
import checkoutcore.CardType
import app.text.TextValue
import app.text.UrlPair
import com.adyen.checkout.components.core.Amount
import app.tag.ParcelableTag
import installments.InstallmentOptions
import java.util.Locale

class CardComponentConfig(
    override val locale: Locale,
    override val cardType: UrlPair,
    override val holderName: String?,
    override val billingAddress: ParcelableTag?,
    override val amount: Amount,
    override val storePaymentEnabled: Boolean?,
    override val holderNameRequired: Boolean?,
    override val supportedCardTypes: List<Parcelable>?,
    override val clientKey: String?,
    override val showAddressField: Boolean?,
    override val showCvcField: Boolean?,
    override val showInstallments: Boolean?,
    override val cvcVisibility: SearchRefreshAction?,
    override val addressVisibility: CheckoutViewModel?,
    override val socialSecurityVisibility: ParcelableOption?,
    override val paymentMethodDetails: PolicyParcelBase?,
    override val installmentOptions: InstallmentOptions?,
) : CardConfiguration, ComponentConfiguration {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.locale)
        out.writeParcelable(this.cardType, flags)
        out.writeString(this.holderName)
        out.writeParcelable(this.billingAddress, flags)
        out.writeParcelable(this.amount, flags)
        // Nullable Booleans use a marker: 0 for null with nothing after it, otherwise 1 followed
        // by the Boolean. So null, false and true write [0], [1, false] and [1, true].
        if (this.storePaymentEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeBoolean(this.storePaymentEnabled)
        }
        if (this.holderNameRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeBoolean(this.holderNameRequired)
        }
        // A null list writes only 0. Otherwise it writes 1, then the size, then each item as a
        // Parcelable, so a two-item list writes 1, 2, item, item and an empty list writes 1, 0.
        if (this.supportedCardTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.supportedCardTypes.size)

            for (parcelable in this.supportedCardTypes) {
                out.writeParcelable(parcelable, flags)
            }
        }

        out.writeString(this.clientKey)
        if (this.showAddressField == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeBoolean(this.showAddressField)
        }

        if (this.showCvcField == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeBoolean(this.showCvcField)
        }

        if (this.showInstallments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeBoolean(this.showInstallments)
        }

        if (this.cvcVisibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.cvcVisibility.name)
        }

        if (this.addressVisibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.addressVisibility.name)
        }

        if (this.socialSecurityVisibility == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This option writes its own fields inline through writeToParcel rather than
            // writeParcelable, so no class name precedes them and the reader must already know the
            // type.
            this.socialSecurityVisibility.writeToParcel(out, flags)
        }

        // These two nullable fields need no marker because writeParcelable records null itself.
        out.writeParcelable(this.paymentMethodDetails, flags)
        out.writeParcelable(this.installmentOptions, flags)
    }

    companion object {
        val SUPPORTED_CARD_TYPES =
            listOf(TextValue(CardType.VISA), TextValue(CardType.AMERICAN_EXPRESS), TextValue(CardType.MASTERCARD))

        @JvmField
        val CREATOR = CardConfigCreator<CardComponentConfig?>(0)
    }
}
