package compat

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The [Parcelable] stored under [key] as [clazz], or null; the typed read on every API level. */
fun <T : Parcelable> Bundle.getBundleParcelable(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)
