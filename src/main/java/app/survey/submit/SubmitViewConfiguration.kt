/*
 * Holds the centering flag and both button titles for a submit view.
 */
package app.survey.submit

data class SubmitViewConfiguration(val forceCenter: Boolean, val backButtonTitle: String, val submitButtonTitle: String)
