/*
 * Holds a logger and a pattern capturing a leading double-quoted value.
 */
package app.logging2

import com.datadog.android.api.InternalLogger

class QuotedValueExtractor(private val internalLogger: InternalLogger) {

    companion object {
        private val quotedValuePattern: Regex = Regex("^\"(.+)\".+$")
    }
}
