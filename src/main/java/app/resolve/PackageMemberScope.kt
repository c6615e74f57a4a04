/*
 * Gives a module's package member scope, built lazily through LazyScope from the storage manager
 * and an IndexedFunction bound to this instance.
 */
package app.resolve

import app.descriptors.ModuleData
import app.functions.IndexedFunction
import app.names.ColorLongValue
import app.storage.LazyScope
import app.storage.LockBasedStorage
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.u_2

class PackageMemberScope(
    val moduleData: ModuleData,
    storageManager: StorageManager,
    val nameFilter: (ColorLongValue) -> Boolean
) {
    companion object {
        val EMPTY_SCOPE = ScopeSentinel(5)

        /**
         * A reflection record for the scopeForOwnerModule property together with its getter
         * signature.
         */
        val delegatedProperties = arrayOf(
            D_2.a.g(
                u_2(
                    D_2.a.b(PackageMemberScope::class.java),
                    "scopeForOwnerModule",
                    "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;"
                )
            )
        )
    }

    /**
     * The storage manager must be a LockBasedStorage, or construction fails with
     * ClassCastException.
     */
    val scope = LazyScope(storageManager as LockBasedStorage, IndexedFunction(25, this), 0)
}
