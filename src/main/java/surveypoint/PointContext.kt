package surveypoint

import com.talsano.surveys.entities.survey.Survey

/** The survey a point is shown in, and the theme the survey screen draws its points with ("micro"). */
class PointContext(val survey: Survey?, val themeType: String = "micro")
