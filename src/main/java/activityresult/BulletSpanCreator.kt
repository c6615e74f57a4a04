package activityresult

import android.os.Parcel
import android.os.Parcelable
import ui.spans.BulletSpan

/**
 * The creator of the app's parcelable spans; [type] picks the class: 24 [BulletSpan], read in the
 * order its writeToParcel writes (indent, color, radius).
 */
class BulletSpanCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (type) {
        24 -> BulletSpan(source.readInt(), source.readInt(), source.readInt())
        else -> throw IllegalArgumentException("No parcelable of type $type")
    }

    override fun newArray(size: Int): Array<Any?> = when (type) {
        24 -> arrayOfNulls<BulletSpan>(size)
        else -> throw IllegalArgumentException("No parcelable of type $type")
    } as Array<Any?>
}
