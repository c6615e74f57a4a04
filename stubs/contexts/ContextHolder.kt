// Stands in for the Usercentrics SDK's context holder (com.usercentrics.*, which no registry serves), under
// the name the sources give it: the banner's context, held weakly.
package contexts

import android.content.Context
import java.lang.ref.WeakReference

class ContextHolder(context: Context) {
    @JvmField val contextRef = WeakReference(context)
}
