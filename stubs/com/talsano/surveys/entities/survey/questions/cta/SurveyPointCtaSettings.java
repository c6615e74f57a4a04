// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.cta;

/** Settings of a call-to-action point. */
public class SurveyPointCtaSettings implements java.io.Serializable {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic;

    public SurveyPointCtaSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic) {
        this.logic = logic;
    }

    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> getLogic() { return logic; }

}
