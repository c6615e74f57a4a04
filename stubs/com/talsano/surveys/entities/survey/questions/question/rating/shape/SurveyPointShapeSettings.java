// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.rating.shape;

/** Settings of a shape (stars, hearts) rating question. */
public class SurveyPointShapeSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic;
    private final String leftText;
    private final String rightText;
    private final String shape;

    public SurveyPointShapeSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic, String leftText, String rightText) {
        this(logic, leftText, rightText, "star");
    }

    /** [shape]: the shape the points are drawn as, "star", "heart" or "thumb". */
    public SurveyPointShapeSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> logic, String leftText, String rightText, String shape) {
        this.shape = shape;
        this.logic = logic;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic> getLogic() { return logic; }

    public String getLeftText() { return leftText; }

    public String getRightText() { return rightText; }

    public String getShape() { return shape; }

}
