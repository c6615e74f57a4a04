// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.question.matrix;

/** Settings of a matrix question. */
public class SurveyPointMatrixSettings extends com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings {
    private final java.util.List<com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic> logic;
    private final Boolean randomizeAnswers;
    private final Boolean randomizeExceptLast;
    /** The matrix's columns, offered on each of its rows (the question's answers). */
    private final java.util.List<MatrixColumn> scale;

    public SurveyPointMatrixSettings(java.util.List<com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic> logic, Boolean randomizeAnswers, Boolean randomizeExceptLast, java.util.List<MatrixColumn> scale) {
        this.logic = logic;
        this.scale = scale;
        this.randomizeAnswers = randomizeAnswers;
        this.randomizeExceptLast = randomizeExceptLast;
    }

    @Override
    public java.util.List<com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyPointMatrixLogic> getLogic() { return logic; }

    public Boolean getRandomizeAnswers() { return randomizeAnswers; }

    public Boolean getRandomizeExceptLast() { return randomizeExceptLast; }

    public java.util.List<MatrixColumn> getScale() { return scale; }

}
