package surveypoint

/** How the survey screen shows a point: whether the micro theme hides its toolbar while the point shows. */
data class PointConfig(val shouldHideToolbarInMicro: Boolean)
