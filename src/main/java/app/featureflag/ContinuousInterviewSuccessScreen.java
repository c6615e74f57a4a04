/*
 * Declares a flag type with one static instance keyed "android_interview_success_screen", stored
 * by FeatureFlag2.
 */
package app.featureflag;

public final class ContinuousInterviewSuccessScreen extends FeatureFlag2 {
    public static final ContinuousInterviewSuccessScreen CONTINUOUS_INTERVIEW_SUCCESS_SCREEN = new ContinuousInterviewSuccessScreen("android_interview_success_screen");

    public ContinuousInterviewSuccessScreen(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        // The type check alone decides equality, matching the constant hashCode; a new instance
        // with another key still equals the shared one.
        return this == obj || (obj instanceof ContinuousInterviewSuccessScreen);
    }

    @Override
    public final int hashCode() {
        return -491860461;
    }

    @Override
    public final String toString() {
        return "ContinuousInterviewSuccessScreen";
    }
}
