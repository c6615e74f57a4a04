/*
 * Defines a visibility combining protected and package access: it equals itself, has no order
 * against internal, ranks 1 against the two private visibilities and -1 against the rest, and
 * normalizes to protected.
 */
package visibility

import resolve.InternalVisibility
import resolve.PrivateToThisVisibility
import resolve.PrivateVisibility
import resolve.ProtectedVisibility
import app.resolve.Visibility

public class ProtectedAndPackageVisibility(name: String, isPublicApi: Boolean) :
    Visibility(name, isPublicApi) {
    override fun compareVisibility(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }
        // Must come before the private check; without it internal would fall through to -1, while
        // null tells callers the two are not ordered.
        if (visibility === InternalVisibility) return null
        return if (visibility === PrivateVisibility || visibility === PrivateToThisVisibility) 1 else -1
    }

    override fun getDisplayName(): String? {
        return "protected/*protected and package*/"
    }

    override fun normalize(): Visibility? {
        return ProtectedVisibility
    }

    public companion object {
        public val PROTECTED_AND_PACKAGE: ProtectedAndPackageVisibility =
            ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
