package app.parcel3

import android.os.Parcelable

/**
 * How the card form treats its address fields, one subtype per kind ([FlagParcel],
 * [ConfirmedFlagParcel], [OptionalForCardTypes]); each writes itself and app.model.ParcelCreator
 * reads it back.
 */
sealed class FlagParcelBase : Parcelable
