/*
 * Declares a flag type whose static instance holds the key "android_interview_home_screen", which
 * does not follow the class name.
 */
package app.featureflag;

public final class ContinuousInterviewHomeScreen extends FeatureFlag2 {
    public static final ContinuousInterviewHomeScreen CONTINUOUS_INTERVIEW_HOME_SCREEN = new ContinuousInterviewHomeScreen("android_interview_home_screen");

    public ContinuousInterviewHomeScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ContinuousInterviewHomeScreen);
    }

    @Override
    public final int hashCode() {
        return -1409956633;
    }

    @Override
    public final String toString() {
        // Returns the class name, not the key, so string output never shows the stored key.
        return "ContinuousInterviewHomeScreen";
    }
}
