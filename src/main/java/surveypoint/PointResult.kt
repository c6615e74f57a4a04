package surveypoint

/**
 * A point's answer as the survey screen sends it: [answer] is one SurveyAnswer or the list of them,
 * [goToPointId] the point the survey's logic goes to next (null: the next point in order) and
 * [pointId] the answered point.
 */
data class PointResult(val answer: Any, val goToPointId: Long?, val pointId: Long)
