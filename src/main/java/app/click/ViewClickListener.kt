package app.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.stations.detail.StationLoader
import de.braberio.connections.ui.stations.StationDetailActivity
import kotlinx.coroutines.launch

/** Click listener whose kind names the action; kind 7: the station detail error's retry, which loads the station again. */
class ViewClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = target as StationDetailActivity
        activity.lifecycleScope.launch(activity.ioDispatcher) { StationLoader(activity).invoke(this) }
    }
}
