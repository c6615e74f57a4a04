/*
 * Starts consent setup. It passes the settings held by the legacy settings source to the settings
 * service, inside a task run by the dispatcher, and forwards that task's result to the
 * InitializationCallback.
 */
package app.config3

import app.suspend.flow.LegalBasisLocalizationLoader
import callback.InitializationCallback
import ccpa.CcpaInstance
import config.ConsentType
import consent2.AdditionalConsentModeService
import dispatch.Dispatcher
import legacy.SettingsLegacy
import service.SettingsService
import tcf.TcfInstance

class ConsentInitializer(
    private val settingsService: SettingsService,
    private val settingsLegacy: SettingsLegacy,
    private val translationService: LegalBasisLocalizationLoader,
    private val tcfInstance: TcfInstance,
    private val ccpaInstance: CcpaInstance,
    private val additionalConsentModeService: AdditionalConsentModeService,
    private val variant: ConsentType,
    private val dispatcher: Dispatcher,
) {
    fun initialize(callback: InitializationCallback) {
        // The settings are fetched on the caller's thread before dispatching, so the task loads
        // whatever object the legacy source held when initialize was called.
        val settings = settingsLegacy.settings

        // The setup runs on the dispatcher; its outcome is handed to the callback
        dispatcher
            .dispatch {
                settingsService.loadSettings(settings)
            }
            .onResult { result ->
                callback.onComplete(result)
            }
    }

    companion object
}
