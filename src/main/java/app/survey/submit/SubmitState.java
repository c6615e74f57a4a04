/*
 * Immutable survey state holding only whether submit is enabled. Two instances are equal exactly
 * when the flags match, and hashCode is 1 for true and 0 for false, which keeps it consistent with
 * equals.
 */
package app.survey.submit;

public final class SubmitState implements SurveyState {
    public final boolean submitEnabled;

    public SubmitState(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SubmitState)) {
            return false;
        }
        return this.submitEnabled == ((SubmitState)other).submitEnabled;
    }

    @Override
    public int hashCode() {
        return this.submitEnabled ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Submit(submitEnabled=" + this.submitEnabled + ")";
    }
}
