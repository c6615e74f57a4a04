package app.talsano

import android.os.Looper
import app.featureflag.EnableTalsano
import app.talsano.events.SurveyEventName
import app.yc.FlexboxHelper
import app.yc.TalsanoStorage
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.Survey
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The surveys as the app starts them: with the remote flag on, the user's consent starts the Talsano
 * initializer, which loads the survey workspace from the backend stand-in, and an event that the booking tab
 * reports opens the survey screen with the survey whose trigger names it.
 */
@RunWith(RobolectricTestRunner::class)
class TalsanoSurveysTest : BackendTest() {

    @After
    fun dropHelper() {
        FlexboxHelper.instance = null
        FlexboxHelper.isInitialized = false
    }

    @Test
    fun reportedEventShowsTheWorkspacesSurvey() {
        val injector = (RuntimeEnvironment.getApplication() as FlixApp).appInjector
        injector.remoteConfig.values[EnableTalsano.ENABLE_TALSANO.key] = "true"
        // The user consents to the surveys.
        injector.consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.TALSANO, true)))
        assertTrue(injector.consent.talsanoInitializer.initialized)
        val storage = FlexboxHelper.instance.secondary as TalsanoStorage
        val deadline = System.currentTimeMillis() + 10_000
        while (!storage.notificationBuilder.isLoaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        injector.home.homeViewModel().launchNotificationSurveyForDeGbUs.launchSurvey.launch(SurveyEventName.DE_GB_US_NOTIFICATION_SURVEY)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SurveyActivity::class.java.name, started.component?.className)
        val survey = started.getSerializableExtra(SurveyActivity.EXTRA_SURVEY) as Survey
        assertEquals(7101L, survey.id)
        assertEquals(listOf("csat", "single"), survey.points.map { it.answerType })
    }
}
