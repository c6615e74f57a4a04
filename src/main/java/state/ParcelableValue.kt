package state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** A view's saved state with one int value, read after the view's own state by app.model.ParcelCreator(9). */
class ParcelableValue : View.BaseSavedState {
    var value: Int = 0

    constructor(source: Parcel) : super(source)

    constructor(superState: Parcelable?) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(value)
    }
}
