/*
 * Holds an error message under a tag, passing 5 to TaggedHolder, and both describe methods return
 * null.
 */
package app.notification2

import app.shimmer.attrs.TaggedHolder

class ErrorResult(tag: String?, val errorMessage: String) :
    TaggedHolder(5, tag) {
    override fun describeKind(): String? {
        return null
    }

    override fun describeName(): String?{
        return null
    }
}
