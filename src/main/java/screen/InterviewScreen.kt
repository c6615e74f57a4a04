package screen

/**
 * The screen that shows the continuous interview card: the home screen, or the success screen after
 * a booking. [key] names the screen in the card's tracking.
 */
enum class InterviewScreen(val key: String) {
    HOME_SCREEN("home_screen"),
    SUCCESS_SCREEN("success_screen"),
}
