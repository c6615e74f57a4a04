package app.parcel3

import android.os.Parcelable

/**
 * The address that the card form asks for, one subtype per kind ([PostalCode],
 * [FlagParcelWithMeasure], [AuthFlagParcel], [DefaultInstanceParcel]); each writes itself and
 * app.model.ParcelCreator reads it back.
 */
abstract class PolicyParcelBase : Parcelable
