package app.support

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import app.parcel2.ParcelCreator

/** A view's saved state with one flag, written after the state of its super class. */
class FlagState(source: Parcel) : AbsSavedState(source, FlagState::class.java.classLoader) {
    var flag: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (flag) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagState> = ParcelCreator(28) as Parcelable.Creator<FlagState>
    }
}
