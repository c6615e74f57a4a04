// Stands in for the Usercentrics consent SDK's own services that its facade is built from (no registry
// serves the SDK), under the names app.analytics3.ComponentHolder gives them: the consent storage, the
// settings, translation, CCPA and legacy settings services, the event dispatcher, and the mediator that
// holds them. The facade only holds them; no member is called.
package consentfacade

import acm.AdditionalConsentMode
import tcf.TcfService
import variant.ConsentVariant

class ConsentDataStore

class ConsentSettingsService

class ConsentTranslationService

class CcpaApi

class LegacySettingsProvider

class ConsentDispatcher

class ConsentMediator(
    @JvmField val settingsService: ConsentSettingsService,
    @JvmField val settingsLegacy: LegacySettingsProvider,
    @JvmField val translationService: ConsentTranslationService,
    @JvmField val tcfInstance: TcfService,
    @JvmField val ccpaInstance: CcpaApi,
    @JvmField val additionalConsentModeService: AdditionalConsentMode,
    @JvmField val variant: ConsentVariant,
    @JvmField val dispatcher: ConsentDispatcher,
)
