// Stand-in for the Usercentrics SDK's consent manager of its predefined banner (what the banner's
// buttons call), which no registry serves, under the name the sources give it (app.consent
// .ConsentHandler); app.support2.ThreadLocalHolder is the implementation the sources hold.
package app.consent

import com.usercentrics.sdk.ui.PredefinedUIResponse
import tcf.ConsentLayer

interface ConsentHandler {
    fun acceptAll(fromLayer: ConsentLayer): PredefinedUIResponse

    fun denyAll(fromLayer: ConsentLayer): PredefinedUIResponse

    fun saveDecisions(fromLayer: ConsentLayer, decisions: ArrayList<*>): PredefinedUIResponse
}
