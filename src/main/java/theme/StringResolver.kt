/*
 * Looks up Android string resources through the held context. Resource id 0 returns an empty
 * string without calling getString.
 */
package theme

import android.content.Context

class StringResolver(val context: Context) {

    fun getStringResource(id: Int): String {
        return if (id != 0) context.getString(id) else ""
    }

    operator fun invoke(id: Int): String = getStringResource(id)

    fun getFormattedString(id: Int, vararg formatArgs: Any): String {
        return if (id != 0) context.getString(id, *formatArgs) else ""
    }
}
