// Stands in for an SDK's header filter (not served) under the name the sources give it:
// app.dispatch2.CallbackDispatcher drops "name: value" entries whose name it excludes.
package headers

class HeaderFilter {
    companion object {
        /** Header names never passed on: credentials and cookies. */
        @JvmField
        val excludedPrefixes: Set<String> = setOf("Authorization", "Cookie", "Set-Cookie", "Proxy-Authorization")
    }
}
