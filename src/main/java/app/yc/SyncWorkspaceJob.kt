/*
 * Maps a fetched network workspace to a local one, using the default locale and the current time,
 * and starts installing it in the background on the context from senaryDependency. When the
 * workspace is marked installing, an extras install is started as well.
 */
package app.yc

import com.talsano.surveys.infrastructure.network.NetworkWorkspace
import com.talsano.surveys.infrastructure.network.mapToWorkspace
import app.support.ComponentHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.Date
import java.util.Locale

class SyncWorkspaceJob(
    val context: ComponentHelper,
    val networkWorkspace: NetworkWorkspace
) {
    fun run() {
        try {
            val visitorDataLoader = context.quinaryDependency!!
            val ioDispatcher = context.senaryDependency as CoroutineContext
            networkWorkspace.surveys.size
            visitorDataLoader.javaClass
            context.tertiaryDependency!!.javaClass
            val locale = Locale.getDefault()
            val workspace = networkWorkspace.mapToWorkspace(
                locale,
                Date(),
                context.quaternaryDependency
            )
            // Each launch gets its own new scope, so the two jobs run in no set order, and their
            // failures are not caught by this try.
            CoroutineScope(ioDispatcher).launch {
                InstallWorkspaceJob(context, workspace).run()
            }
            if (networkWorkspace.installing) {
                context.quinaryDependency!!.javaClass
                CoroutineScope(ioDispatcher).launch {
                    InstallExtrasJob(context).run()
                }
            }
        } catch (e: Exception) {
            context.quinaryDependency!!.javaClass
        }
    }
}
