package app.orderflow

/**
 * Order flow action holding the interview URL, emitted by
 * ConfirmationViewModel.onParticipateClick.
 */
data class OpenInterviewParticipate(val interviewUrl: String) : OrderFlowAction()
