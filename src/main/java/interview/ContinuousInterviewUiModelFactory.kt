package interview

import app.consent.flow2.ConsentRunner
import app.content.ContinuousInterviewCard
import app.featureflag.ContinuousInterviewHomeScreen
import app.featureflag.ContinuousInterviewSuccessScreen
import com.squareup.moshi.Moshi
import de.braberio.dynamicannouncements.data.entity.RemoteContinuousInterviewCard
import remoteconfig.RemoteConfig2
import screen.InterviewScreen

/**
 * Builds the interview card of a screen from the remote config: the card's JSON under the screen's
 * flag (android_interview_home_screen, android_interview_success_screen). A missing or unreadable
 * value gives a card that stays hidden.
 */
class ContinuousInterviewUiModelFactory(
    private val remoteConfig: RemoteConfig2,
    private val moshi: Moshi,
    private val analytics: ConsentRunner,
) {
    /**
     * On the home screen the card shows only while [show] holds (a trip in the interview window);
     * on the success screen it shows whenever the remote card is visible.
     */
    fun create(
        onParticipateClick: (String) -> Unit,
        show: Boolean,
        screen: InterviewScreen,
    ): ContinuousInterviewUiModel {
        val flag = when (screen) {
            InterviewScreen.HOME_SCREEN -> ContinuousInterviewHomeScreen.CONTINUOUS_INTERVIEW_HOME_SCREEN
            InterviewScreen.SUCCESS_SCREEN -> ContinuousInterviewSuccessScreen.CONTINUOUS_INTERVIEW_SUCCESS_SCREEN
        }
        val json = remoteConfig.getString(flag)
        val remote = if (json.isBlank()) {
            null
        } else {
            try {
                moshi.adapter(RemoteContinuousInterviewCard::class.java).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
        val card = if (remote == null) {
            ContinuousInterviewCard(false, "", "", "", "", "")
        } else {
            ContinuousInterviewCard(
                remote.isCardVisible,
                remote.title,
                remote.url,
                remote.subTitle,
                remote.description,
                remote.buttonTitle,
            )
        }
        val visible = show || screen == InterviewScreen.SUCCESS_SCREEN
        return ContinuousInterviewUiModel(card, screen, analytics, onParticipateClick, visible)
    }
}
