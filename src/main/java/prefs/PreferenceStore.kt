package prefs

import android.content.Context
import android.content.SharedPreferences

/** The private preferences file that push messaging keeps its own flags in ("com.google.firebase.messaging"). */
object PreferenceStore {

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
