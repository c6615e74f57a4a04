package preferences

import android.content.SharedPreferences
import app.prefs.VisitedFlag

/**
 * The continuous interview's settings in [preferences]: whether the user chose to take part,
 * unset until they choose.
 */
class ContinuousInterviewHomeCardPreference(val preferences: SharedPreferences) {
    val participationPreference = VisitedFlag(preferences, "continuous_interview_participation", 0)
}
