// Stands in for the in-app survey library's survey screen (com.talsano.surveys), which no registry
// serves, under the names the sources give it: a plain activity whose presenter closes the survey.
package com.talsano.surveys

import androidx.appcompat.app.AppCompatActivity

/** The survey screen. Back goes to its presenter ([d]), which closes the survey. */
open class SurveyActivity : AppCompatActivity() {

    /** The screen's presenter: a(...) closes the survey, whether or not it was completed. */
    class Presenter(private val activity: SurveyActivity) {
        fun a(completed: Boolean) {
            activity.finish()
        }
    }

    @JvmField val d = Presenter(this)
}
