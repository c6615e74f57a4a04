package app.ui.state

/** The state a list screen hands to its header and rows; what they read from it can't be told from the callers. */
class ScreenState
