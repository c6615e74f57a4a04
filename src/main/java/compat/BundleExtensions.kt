package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The [Parcelable] stored under [key] as [clazz], or null; the typed read on every API level. */
fun <T : Parcelable> Bundle.getBundleParcelable(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)

/** The date a date question saved ("SELECTED_DATE"), or null; the typed read of API 33 and newer. */
fun Bundle.getSelectedDate(): java.util.Date? = getSerializable("SELECTED_DATE", java.util.Date::class.java)
