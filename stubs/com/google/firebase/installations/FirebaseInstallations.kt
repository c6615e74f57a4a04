// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/** The installation id: a local random id kept in memory. */
class FirebaseInstallations private constructor() {
    private val installationId = UUID.randomUUID().toString()
    val id: Task<String> get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()
        @JvmStatic fun getInstance(): FirebaseInstallations = instance
    }
}
