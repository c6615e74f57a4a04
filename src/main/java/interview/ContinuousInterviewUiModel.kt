package interview

import androidx.databinding.ObservableBoolean
import app.consent.flow2.ConsentRunner
import app.content.ContinuousInterviewCard
import app.state.JsonUtils2
import app.text.links.DispatchingLambda
import screen.InterviewScreen

/**
 * The continuous interview card of [screen] (view_interview_card): the remote card's texts, and a
 * button that hands the card's url to [onParticipateClick]. The card shows while [cardVisible] is
 * set; each time it turns visible, the card's view is tracked under the screen's key.
 */
class ContinuousInterviewUiModel(
    val config: ContinuousInterviewCard,
    screen: InterviewScreen,
    val analytics: ConsentRunner,
    private val onParticipateClick: (String) -> Unit,
    visible: Boolean,
) {
    val key: String = screen.key

    val title: String = config.title
    val body: String = config.description
    val footer: String = config.subTitle
    val buttonText: String = config.buttonTitle

    /** The home screen shows the filled action button, the success screen the outlined one. */
    val actionVisible: Boolean = screen == InterviewScreen.HOME_SCREEN
    val dismissVisible: Boolean = !actionVisible

    val startMargin: Int = 0
    val endMargin: Int = 0

    val cardVisible = ObservableBoolean()

    init {
        JsonUtils2.addCallback(cardVisible, DispatchingLambda(5, this))
        cardVisible.set(config.isCardVisible && visible)
    }

    fun onButtonClicked() {
        onParticipateClick(config.url)
    }
}
