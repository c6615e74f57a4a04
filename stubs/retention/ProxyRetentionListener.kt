// Stands in for Firebase Messaging's proxy notification preference writer (no registry serves Firebase at
// the versions tried), under the name the sources give it: once Play services took the setting, it is
// stored in Firebase Messaging's preferences ("proxy_retention").
package retention

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener

class ProxyRetentionListener(private val context: Context, private val enabled: Boolean) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
            .edit().putBoolean("proxy_retention", enabled).apply()
    }
}
