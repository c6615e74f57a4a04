/*
 * Holds an Android Context as a read-only property, with no behaviour.
 */
package theme

import android.content.Context

class ContextHolder(val context: Context)
