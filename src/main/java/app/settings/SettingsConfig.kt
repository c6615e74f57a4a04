/*
 * Groups the store, settings service, dispatcher and logger handed around together for settings
 * code; the store may be null.
 */
package app.settings

import app.dispatching.Dispatcher
import app.logging.Logger
import app.settingsapi.SettingsService
import app.storage.Store

class SettingsConfig(
    val store: Store?,
    val settingsService: SettingsService,
    val dispatcher: Dispatcher,
    val logger: Logger,
)
