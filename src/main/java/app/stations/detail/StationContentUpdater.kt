/*
 * Runs on the main dispatcher after a successful load from StationLoader. It fills the station
 * screen: the station message, both pager lists, the bottom sheet, the toolbar titles and the map
 * position.
 */
package app.stations.detail

import android.view.View
import map.MapUiModel
import app.timetable.TimetableDataModel
import com.google.android.gms.maps.model.LatLng
import de.braberio.connections.ui.stations.StationDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded timetable of the station in [activity]. */
internal class StationContentUpdater(
    val activity: StationDetailActivity,
    val data: TimetableDataModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Without a station the message view is set to GONE, so it is removed from the layout
            // and not just hidden.
            if (data.hasStation) {
                binding.stationMessage.text = data.stationMessage
                binding.stationMessage.visibility = View.VISIBLE
            } else binding.stationMessage.visibility = View.GONE
            val adapter = pagerAdapter
            val departures = data.departures
            // Each list is replaced wholesale and then redrawn in full with notifyDataSetChanged.
            adapter.departuresAdapter.run {
                items.clear()
                items.addAll(departures)
                notifyDataSetChanged()
            }
            val arrivals = data.arrivals
            adapter.arrivalsAdapter.run {
                items.clear()
                items.addAll(arrivals)
                notifyDataSetChanged()
            }
            binding.bottomSheet.visibility = View.VISIBLE
            // Posting waits until the now-visible sheet has been laid out; then
            // BottomSheetRunnable type 0 sets it half expanded.
            binding.bottomSheet.post(BottomSheetRunnable(this, 0))
            setToolbarTitles(station.name, station.city.name)
            mapStrategy.onLocationChanged(
                LatLng(station.location.lat, station.location.lng),
                MapUiModel(station.name, station.address)
            )
        }
    }
}
