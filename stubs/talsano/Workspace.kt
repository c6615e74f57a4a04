// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey

import surveys.EventTrigger

/** A loaded survey workspace: the answer integrations it has set up, its surveys and the events that trigger them. */
data class Workspace(
    val integrations: List<WorkspaceIntegration>,
    val surveys: List<Survey> = emptyList(),
    val triggers: List<EventTrigger> = emptyList(),
)

/** One answer integration of a workspace, named by its provider. */
data class WorkspaceIntegration(val provider: String, val enabled: Boolean)
