package app.survey.engine

/** The point screens' name for how a point is shown (see surveypoint.PointConfig). */
typealias PointConfig = surveypoint.PointConfig
