package app.tag

import android.os.Parcelable

/** A parcelable setting that a LocalizedPayload carries along. */
interface ParcelableTag : Parcelable
