package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of this package's parcelables; [type] picks the class: 0 [ActivityResult],
 * 1 [IntentSenderRequest]. Each branch reads in the order its writeToParcel writes.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (type) {
        0 -> {
            val resultCode = source.readInt()
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            ActivityResult(data, resultCode)
        }
        else -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
    }

    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<ActivityResult>(size)
        else -> arrayOfNulls<IntentSenderRequest>(size)
    } as Array<Any?>
}
