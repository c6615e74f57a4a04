/*
 * Defines the package-private visibility level: compareVisibility returns 0 for this same
 * instance, 1 against the two private visibilities and -1 against any other, and normalize maps it
 * to protected.
 */
package visibility

import resolve.PrivateToThisVisibility
import resolve.PrivateVisibility
import resolve.ProtectedVisibility
import app.resolve.Visibility

public class PackagePrivateVisibility(name : String, isPublicApi : Boolean) :
    Visibility(name, isPublicApi) {
    override fun compareVisibility(visibility : Visibility) : Int? {
        return when {
            // Identity check, so a second PackagePrivateVisibility("package", false) is neither
            // identical nor private and gets -1.
            this === visibility -> 0
            visibility === PrivateVisibility || visibility === PrivateToThisVisibility -> 1
            else -> -1
        }
    }

    override fun getDisplayName() : String? {
        return "public/*package*/"
    }

    override fun normalize() : Visibility? {
        return ProtectedVisibility
    }

    public companion object {
        public val PACKAGE_PRIVATE : PackagePrivateVisibility = PackagePrivateVisibility("package", false)
    }
}
