/*
 * Action that records a chosen point answer on a survey question. It marks the answer as selected
 * in the adapter, then, if the adapter returns a fragment, reports validity and the answer to that
 * fragment's listeners.
 */
package app.survey.answer;

import com.talsano.surveys.entities.models.QuestionValidationState;
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer;
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;

public final class SubmitPointAnswer extends action.Action {
    public final MicroAnswerAdapter presenter;
    public final QuestionPointAnswer pointAnswer;

    public SubmitPointAnswer(MicroAnswerAdapter microAnswerAdapter, QuestionPointAnswer questionPointAnswer) {
        this.presenter = microAnswerAdapter;
        this.pointAnswer = questionPointAnswer;
    }

    @Override
    public final void run() {
        QuestionPointAnswer questionPointAnswer = this.pointAnswer;
        MicroAnswerAdapter microAnswerAdapter = this.presenter;
        microAnswerAdapter.selectAnswer(questionPointAnswer);
        MicroCsatFragment microCsatFragment = microAnswerAdapter.getFragment();
        // With no fragment the selection still happens, but no listener is told.
        if (microCsatFragment == null) {
            return;
        }
        // Validation is reported before the answer is sent; the question value is cast to
        // SurveyQuestionSurveyPoint, so any other type throws ClassCastException.
        microCsatFragment.getValidationListener().onValidationStateChanged(new QuestionValidationState(microCsatFragment.isAnswerValid(), ((SurveyQuestionSurveyPoint) microCsatFragment.getQuestion().getValue()).isMandatory()));
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        surveyAnswer.questionAnswerId = questionPointAnswer.id;
        surveyAnswer.answer = questionPointAnswer.possibleAnswer;
        microCsatFragment.getAnswerListener().onAnswer(surveyAnswer, true);
    }
}
