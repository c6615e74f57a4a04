/*
 * Draws a filled circle bullet in the text's leading margin and can write itself to a Parcel. The
 * margin holds the bullet's diameter plus the indent. The circle is drawn in the span's color, and
 * the paint style is put back afterwards. CREATOR is a BulletSpanCreator cast to the span's
 * Creator type.
 */
package ui.spans

import activityresult.BulletSpanCreator
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.ParcelableSpan
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

class BulletSpan(
    @Px @get:Px val indent: Int,
    @ColorInt val color: Int,
    @Px val radius: Int
) : LeadingMarginSpan, ParcelableSpan {

    /**
     * With radius 4 and indent 10, this reserves 18 px on every line, whether first or not.
     */
    override fun getLeadingMargin(first: Boolean): Int = (2 * radius) + indent

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?) {
        // Only the first line of the span gets the bullet
        val itemStart = (text as Spanned).getSpanStart(this)
        if (itemStart == start) {
            val paintStyle = paint.style
            paint.color = color
            paint.style = Paint.Style.FILL
            // The centre sits radius px from x in the text direction (dir is -1 for
            // right-to-left), vertically midway between top and bottom.
            canvas.drawCircle((x + dir * radius).toFloat(), (top + bottom) / 2f, radius.toFloat(), paint)
            paint.style = paintStyle
        }
    }

    override fun getSpanTypeId(): Int = 8

    // ParcelableSpan's hidden members, which the full framework jar that the build compiles
    // against declares; they answer as the public ones.
    override fun getSpanTypeIdInternal(): Int = getSpanTypeId()

    override fun writeToParcelInternal(dest: Parcel, flags: Int) = writeToParcel(dest, flags)

    override fun describeContents(): Int = 0

    /**
     * Writes indent, color and radius in that order; reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(indent)
        dest.writeInt(color)
        dest.writeInt(radius)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BulletSpan> = BulletSpanCreator(24) as Parcelable.Creator<BulletSpan>
    }
}
