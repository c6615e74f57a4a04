package app.survey.engine

/** The point screens' name for the survey a point is shown in (see surveypoint.PointContext). */
typealias PointContext = surveypoint.PointContext
