/*
 * Carries the arguments for one of two unrelated jobs in five untyped fields and casts them back
 * when run. The fields change meaning with the mode, so each constructor fixes which types they
 * hold, and the private methods rely on that. In the migration job, the pair of previous and new
 * consent states picks a file operation. That operation runs synchronously on the calling thread
 * before the migrator's current orchestrator is replaced.
 */
package app.inappmessage

import android.content.Context
import android.view.View
import app.common.NoOpRunnable
import app.consent.ConsentState
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel
import app.migration.ConsentDataMigrator
import app.migration.MoveDataOperation
import app.migration.WipeDataOperation
import app.storage.ConsentOrchestrator
import app.storage.FileOperations
import com.braze.models.inappmessage.InAppMessageFull
import com.braze.ui.inappmessage.factories.DefaultInAppMessageFullViewFactory
import com.braze.ui.inappmessage.views.InAppMessageFullView

/**
 * Runnable shared by two tasks, selected by [mode]:
 * mode 0 passes the full in-app message views on to DefaultInAppMessageFullViewFactory,
 * mode 1 runs the data operation for a consent change and stores the new orchestrator.
 */
internal class ConsentOrchestrationTask : Runnable {

    /**
     * Set only by the constructors; any value other than 0 runs the migration.
     */
    val mode: Int

    /**
     * In mode 1, callee is the previous consent, consentFlow the previous orchestrator,
     * previousEnabled the new consent and webViewFactory the new orchestrator.
     */
    val caller: Any?
    val callee: Any?
    val consentFlow: Any?
    val previousEnabled: Any?
    val webViewFactory: Any?

    /**
     * Constructor for the in-app message task (mode 0).
     */
    internal constructor(
        caller: View,
        consentFlow: InAppMessageFullView,
        previousEnabled: InAppMessageFull,
        webViewFactory: Context,
        callee: View
    ) {
        this.mode = 0
        this.caller = caller
        this.consentFlow = consentFlow
        this.previousEnabled = previousEnabled
        this.webViewFactory = webViewFactory
        this.callee = callee
    }

    /**
     * Constructor for the consent migration task (mode 1).
     */
    internal constructor(
        caller: ConsentDataMigrator,
        callee: ConsentState?,
        consentFlow: ConsentOrchestrator,
        previousEnabled: ConsentState,
        webViewFactory: ConsentOrchestrator
    ) {
        this.mode = 1
        this.caller = caller
        this.callee = callee
        this.consentFlow = consentFlow
        this.previousEnabled = previousEnabled
        this.webViewFactory = webViewFactory
    }

    override fun run() {
        when (mode) {
            0 -> applyInAppMessageView()
            else -> migrateConsentData()
        }
    }

    /**
     * The casts hold because only the mode-0 constructor stores these types, and the arguments
     * reach the factory in constructor order.
     */
    private fun applyInAppMessageView() {
        val otherView = this.callee as View
        val messageView = this.consentFlow as InAppMessageFullView
        val inAppMessage = this.previousEnabled as InAppMessageFull
        DefaultInAppMessageFullViewFactory.a(
            this.caller as View,
            messageView,
            inAppMessage,
            this.webViewFactory as Context,
            otherView
        )
    }

    private fun migrateConsentData() {
        val migrator = this.caller as ConsentDataMigrator
        val previousConsent = this.callee as ConsentState?
        val previousOrchestrator = this.consentFlow as ConsentOrchestrator
        val newConsent = this.previousEnabled as ConsentState
        val newOrchestrator = this.webViewFactory as ConsentOrchestrator

        val dependencies = migrator.dependencies
        // Pair compares by value, so each branch below matches equal state pairs, and a null
        // previous state matches only the first group.
        val transition = Pair(previousConsent, newConsent)
        val logger = dependencies.internalLogger as InternalLogger
        val fileOperations = dependencies.fileOperations as FileOperations

        // Picks the data operation for the consent transition
        val runnable: Runnable = when (transition) {
            // These transitions delete the previous orchestrator's root directory, for example
            // PENDING to NOT_GRANTED.
            Pair(null, ConsentState.PENDING),
            Pair(null, ConsentState.GRANTED),
            Pair(null, ConsentState.NOT_GRANTED),
            Pair(ConsentState.PENDING, ConsentState.NOT_GRANTED) ->
                WipeDataOperation(previousOrchestrator.rootDir(), fileOperations, logger)
            // Returning to PENDING deletes the new orchestrator's root directory instead.
            Pair(ConsentState.GRANTED, ConsentState.PENDING),
            Pair(ConsentState.NOT_GRANTED, ConsentState.PENDING) ->
                WipeDataOperation(newOrchestrator.rootDir(), fileOperations, logger)
            // The only branch that moves files, from the previous root directory into the new one.
            Pair(ConsentState.PENDING, ConsentState.GRANTED) ->
                MoveDataOperation(previousOrchestrator.rootDir(), newOrchestrator.rootDir(), fileOperations, logger)
            // These pairs touch no files, including direct switches between GRANTED and
            // NOT_GRANTED.
            Pair(ConsentState.PENDING, ConsentState.PENDING),
            Pair(ConsentState.GRANTED, ConsentState.GRANTED),
            Pair(ConsentState.GRANTED, ConsentState.NOT_GRANTED),
            Pair(ConsentState.NOT_GRANTED, ConsentState.NOT_GRANTED),
            Pair(ConsentState.NOT_GRANTED, ConsentState.GRANTED) ->
                NoOpRunnable(1)
            else -> {
                // Any other pair is logged as a warning to the maintainer and telemetry targets,
                // with the message built lazily, and then handled as a no-op.
                logger.log(
                    LogLevel.WARN,
                    listOf(LogCategory.MAINTAINER, LogCategory.TELEMETRY),
                    { "CC: Unexpected consent playback: [$previousConsent, $newConsent]" }
                )
                NoOpRunnable(1)
            }
        }

        // Runs before the orchestrator is switched, so if it throws, currentOrchestrator keeps its
        // old value.
        runnable.run()

        migrator.currentOrchestrator = newOrchestrator
    }
}
