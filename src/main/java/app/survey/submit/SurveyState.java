package app.survey.submit;

/**
 * What a survey's navigation buttons allow: {@link NavigationState} (back and submit) or
 * {@link SubmitState} (submit only).
 */
public interface SurveyState {
}
