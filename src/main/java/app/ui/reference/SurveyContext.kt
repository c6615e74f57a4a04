package app.ui.reference

import app.core.LocaleProvider
import app.platform.SurveyLogger
import app.events.DelayedEventQueue
import app.random.RandomGenerator
import app.state.ValueStore
import app.storage.SurveyStorage
import app.validation.ScreenOrientationProvider
import app.validation.TimestampProvider

/**
 * Holds the providers and stores that survey presentation depends on.
 */
class SurveyContext(
    val activeScreenProvider: ValueStore,
    val activeEventProvider: ValueStore,
    val userTraitsProvider: SurveyStorage,
    val seenSurveysProvider: SurveyStorage,
    val presentationTimesProvider: SurveyStorage,
    val delayedEventProvider: DelayedEventQueue,
    val localeProvider: LocaleProvider,
    val screenOrientationProvider: ScreenOrientationProvider,
    val presentationStateProvider: ValueStore,
    val surveyChanceStore: ValueStore,
    val randomGenerator: RandomGenerator,
    val timestampProvider: TimestampProvider,
    val logger: SurveyLogger,
)
