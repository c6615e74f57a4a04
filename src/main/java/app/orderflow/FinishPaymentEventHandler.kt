/*
 * Turns each OrderFlowAction from the view model into navigation, a permission request, a dialog
 * or an in-app review on the host fragment. It is a plain function type, so it can be handed
 * straight to an event observer. Its only state is the fragment, through which it reaches the
 * injected navigators, analytics and review manager. Both ticket paths clear the current task
 * first; the loading-error path leaves the fragment in place and shows a retry dialog.
 */
package app.orderflow

import android.content.Intent
import app.resources.R
import androidx.core.app.TaskStackBuilder
import com.google.android.play.core.review.ReviewInfo
import de.braberio.activity.MainActivity
import de.braberio.orders.ui.mytickets.FindTicketActivity
import app.events2.MultiTypeHolder as CheckoutAnalyticsEvent
import app.dialog.ActionDialog as RetryDialogFragment

class FinishPaymentEventHandler(
    private val fragment: FinishPaymentFragment
) : (OrderFlowAction) -> Unit {

    override fun invoke(msg: OrderFlowAction) {
        when (msg) {
            OrderFlowAction.OpenMyTickets -> openMyTickets()
            is OpenFindTicket -> {
                openFindTicketToAvoidFailTicketDownload(msg)
            }
            is OpenInterviewParticipate -> {
                openInterviewParticipate(msg)
            }
            OrderFlowAction.OpenCalendar -> fragment.requestCalendarPermission()
            OrderFlowAction.LoadingError -> openLoadingError()
            // Only a success listener is attached, so if the review request fails nothing is
            // shown.
            OrderFlowAction.InAppReview -> fragment.reviewManager.requestReviewFlow()
                .addOnSuccessListener { reviewInfo -> launchReviewFlow(reviewInfo) }
        }
    }

    private fun openMyTickets() {
        fragment.externalNavigator.run {
            val activity = fragment.requireActivity()
            val intent = createMainIntent(activity, MainActivity.TabPosition.TAB_POSITION_MYTICKETS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    private fun openFindTicketToAvoidFailTicketDownload(msg: OpenFindTicket) {
        fragment.externalNavigator.run {
            val activity = fragment.requireActivity()
            val tabToSelect = MainActivity.TabPosition.TAB_POSITION_MYTICKETS
            // The main intent carries the tab ordinal plus the contact and order number, and it
            // clears the task just as openMyTickets does.
            val mainIntent = Intent(activity, MainActivity::class.java)
                .putExtra("tab_position", tabToSelect.ordinal)
                .putExtra("email_or_phone", msg.emailOrPhone)
                .putExtra("order_number", msg.ticketOrderNumber)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val findTicketIntent = Intent(activity, FindTicketActivity::class.java)
                .putExtra("email_or_phone", msg.emailOrPhone)
                .putExtra("order_number", msg.ticketOrderNumber)
            // Starting both intents as one stack puts the find-ticket screen on top, so Back lands
            // on the main screen instead of leaving the app.
            TaskStackBuilder.create(activity)
                .addNextIntent(mainIntent)
                .addNextIntent(findTicketIntent)
                .startActivities()
        }
    }

    private fun openInterviewParticipate(msg: OpenInterviewParticipate) {
        fragment.externalNavigator.openInterview(fragment.requireActivity(), msg.interviewUrl)
    }

    private fun openLoadingError() {
        fragment.flixAnalytics.track(CheckoutAnalyticsEvent(24))
        val activity = fragment.navigator.activity
        // FinishPaymentFragment listens for a result under this same key string and forwards it to
        // onRetryDialogResult.
        RetryDialogFragment.newInstance(
            "retry_dialog_request_key",
            activity.getString(R.string.ticket_loading_error_title),
            activity.getString(R.string.ticket_loading_error_description),
            activity.getString(R.string.error_message_retry_button_text),
            activity.getString(R.string.update_checker_dialog_cancel),
        ).show(activity.supportFragmentManager, "retry_dialog_request_key")
    }

    private fun launchReviewFlow(reviewInfo: ReviewInfo) {
        // The review info arrives asynchronously and the fragment may have been removed by then;
        // requireActivity would throw on a detached fragment.
        if (fragment.isAdded) {
            fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
        }
    }
}
