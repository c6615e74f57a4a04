// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried: the
// factory of the installations component, under the name the sources call (a).
package com.google.firebase.installations

import com.google.firebase.components.ComponentContainer

object FirebaseInstallationsRegistrar {
    /** The process's installations instance (stubs' FirebaseInstallations keeps one local id). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(container: ComponentContainer): FirebaseInstallations = FirebaseInstallations.getInstance()
}
