package surveypoint

/**
 * How the survey screen shows a point: whether the micro theme hides its toolbar while the point
 * shows, and whether the point screen clips its content to its bounds.
 */
data class PointConfig(val shouldHideToolbarInMicro: Boolean, val clipChildren: Boolean = true)
