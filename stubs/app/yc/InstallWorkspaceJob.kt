// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the install steps that app.yc.SyncWorkspaceJob launches once a workspace is loaded.
package app.yc

import app.support.ComponentHelper
import app.ui.reference.TalsanoSurveyStore
import com.talsano.surveys.entities.survey.Workspace

/**
 * Installs a loaded workspace: the storage keeps it (its observers are told), and the surveys store's
 * trigger scheduler gets its event triggers, so that a reported event queues the surveys it triggers.
 */
class InstallWorkspaceJob(val context: ComponentHelper, val workspace: Workspace) {
    fun run() {
        val helper = FlexboxHelper.instance ?: return
        val storage = helper.secondary as TalsanoStorage
        storage.notificationBuilder.workspace = workspace
        storage.notificationBuilder.isLoaded = true
        storage.workspaceState.update(workspace)
        val store = helper.target as TalsanoSurveyStore
        synchronized(store) {
            store.componentHelper.quaternaryDependency = workspace.triggers
        }
    }
}

/** A workspace's first install: what was worked out from a former workspace is dropped. */
class InstallExtrasJob(val context: ComponentHelper) {
    fun run() {
        val storage = FlexboxHelper.instance?.secondary as TalsanoStorage? ?: return
        storage.notificationBuilder.primaryCache.clear()
        storage.notificationBuilder.secondaryCache.clear()
    }
}
