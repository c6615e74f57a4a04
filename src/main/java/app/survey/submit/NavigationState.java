/*
 * Immutable survey state with two flags saying whether going back and submitting are enabled.
 * equals compares both flags, and hashCode combines them as back * 31 + submit, so the four
 * combinations hash to 0, 1, 31 and 32 and never collide; toString prints both flags.
 */
package app.survey.submit;

public final class NavigationState implements SurveyState {
    public final boolean backEnabled;
    public final boolean submitEnabled;

    public NavigationState(boolean backEnabled, boolean submitEnabled) {
        this.backEnabled = backEnabled;
        this.submitEnabled = submitEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof NavigationState)) {
            return false;
        }
        if(this.backEnabled != ((NavigationState)other).backEnabled) {
            return false;
        }
        return this.submitEnabled == ((NavigationState)other).submitEnabled;
    }

    @Override
    public int hashCode() {
        return (this.backEnabled ? 1 : 0) * 0x1F + (this.submitEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Navigation(backEnabled=" + this.backEnabled + ", submitEnabled=" + this.submitEnabled + ")";
    }
}
