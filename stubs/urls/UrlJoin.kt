// Stands in for the Talsano surveys SDK's URL helper (under the name the sources give it), which no registry
// serves. A plain stand-in written from the project's callers.
package urls

/** Joins URL parts. */
object UrlJoin {

    /** [base] and [path] with exactly one slash between them, e.g. "https://a.b/" and "/x" give "https://a.b/x". */
    @JvmStatic
    fun join(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')
}
