package app.di.executors

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** Reads parcelables from a bundle on every API level. */
object BundleUtils {

    /** The parcelable under [key], or null when it is missing or of another class. */
    @JvmStatic
    fun <T> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, clazz)

    /** The parcelable list under [key], or null when it is missing. */
    @JvmStatic
    fun <T : Parcelable> getArrayListCompat(bundle: Bundle, key: String): ArrayList<T>? =
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        (bundle.getParcelableArrayList<Parcelable>(key) as ArrayList<T>?)
}

/** The parcelable under [key], or null when it is missing or of another class. */
fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleUtils.getParcelableCompat(this, key, clazz)

/** The parcelable list under [key], or null when it is missing. */
fun <T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? =
    BundleUtils.getArrayListCompat(this, key)
