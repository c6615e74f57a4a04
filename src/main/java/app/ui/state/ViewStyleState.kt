/*
 * Keeps a badge's saved look as mutable properties and flattens them into a Parcel so it can be
 * stored and handed on. The CREATOR built by ParcelCreator(11) reads it back. Nullable properties
 * go through writeSerializable so that a null survives the round trip. The plain Int and String
 * properties use writeInt and writeString.
 */
package app.ui.state

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import java.util.Locale

/** The saved look of a badge on a view: its colours, text, number, placement and visibility. */
class ViewStyleState(var resId: Int) : Parcelable {
    var backgroundColor: Int? = null
    var textColor: Int? = null
    var textAppearanceResId: Int? = null
    var shapeAppearanceResId: Int? = null
    var shapeAppearanceOverlayResId: Int? = null
    var withTextShapeAppearanceResId: Int? = null
    var withTextShapeAppearanceOverlayResId: Int? = null
    /**
     * 255 is full opacity on Android's 0–255 alpha scale.
     */
    var alpha: Int = 255
    var text: String? = null
    /**
     * number, maxCharacterCount and maxNumber start at -2 and are written as plain ints, so an
     * unset one travels as -2.
     */
    var number: Int = -2
    var maxCharacterCount: Int = -2
    var maxNumber: Int = -2
    var contentDescriptionForText: String? = null
    var contentDescriptionNumberless: String? = null
    var contentDescriptionQuantityStrings: Int = 0
    var gravity: Int? = null
    var horizontalPadding: Int? = null
    var verticalPadding: Int? = null
    var horizontalOffsetWithoutText: Int? = null
    var verticalOffsetWithoutText: Int? = null
    var horizontalOffsetWithText: Int? = null
    var verticalOffsetWithText: Int? = null
    var largeFontVerticalOffsetAdjustment: Int? = null
    var additionalHorizontalOffset: Int? = null
    var additionalVerticalOffset: Int? = null
    /**
     * Starts true, where the other Boolean? properties start null. It is written as a nullable
     * value, so null, true and false all come back as they were.
     */
    var visible: Boolean? = true
    var numberLocale: Locale? = null
    var autoAdjustToBounds: Boolean? = null

    override fun describeContents(): Int = 0

    /** In the order ParcelCreator reads them back. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write must keep its place, because values are read back strictly by position. A new
        // property has to be added at the same position on both the writing and the reading side.
        parcel.writeInt(resId)
        // writeSerializable stores the boxed Integer, or a null marker when the property is null.
        parcel.writeSerializable(backgroundColor)
        parcel.writeSerializable(textColor)
        parcel.writeSerializable(textAppearanceResId)
        parcel.writeSerializable(shapeAppearanceResId)
        parcel.writeSerializable(shapeAppearanceOverlayResId)
        parcel.writeSerializable(withTextShapeAppearanceResId)
        parcel.writeSerializable(withTextShapeAppearanceOverlayResId)
        parcel.writeInt(alpha)
        parcel.writeString(text)
        parcel.writeInt(number)
        parcel.writeInt(maxCharacterCount)
        parcel.writeInt(maxNumber)
        parcel.writeString(contentDescriptionForText)
        parcel.writeString(contentDescriptionNumberless)
        parcel.writeInt(contentDescriptionQuantityStrings)
        parcel.writeSerializable(gravity)
        parcel.writeSerializable(horizontalPadding)
        parcel.writeSerializable(verticalPadding)
        parcel.writeSerializable(horizontalOffsetWithoutText)
        parcel.writeSerializable(verticalOffsetWithoutText)
        parcel.writeSerializable(horizontalOffsetWithText)
        parcel.writeSerializable(verticalOffsetWithText)
        parcel.writeSerializable(largeFontVerticalOffsetAdjustment)
        parcel.writeSerializable(additionalHorizontalOffset)
        parcel.writeSerializable(additionalVerticalOffset)
        parcel.writeSerializable(visible)
        parcel.writeSerializable(numberLocale)
        parcel.writeSerializable(autoAdjustToBounds)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ViewStyleState> = ParcelCreator(11) as Parcelable.Creator<ViewStyleState>
    }
}
