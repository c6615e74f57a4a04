package app.stations.detail

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.location.Location
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.stationmap.StationMapPresenter
import de.braberio.activity.MainActivity
import app.autocomplete2.ParcelableAutoCompleteStation
import de.braberio.backend.BackendRule
import de.braberio.connections.ui.stations.StationDetailActivity
import devicelocation.DeviceLocationClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With the location permission and a location, the stations tab lists the stations near it, nearest first,
 * and a tapped station opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyStationsTest {

    @get:Rule
    val server = BackendRule()

    @After
    fun forgetLocation() {
        DeviceLocationClient.setLastLocation(null)
    }

    /** The clickable nodes of the screen's Compose content (the search box, then each station row), in order. */
    private fun clickables(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> clickables(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (SemanticsActions.OnClick in node.config) listOf(node) else emptyList()) + node.children.flatMap { clickables(it) }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    @Test
    fun theStationsNearTheUserAreListedAndOpenTheirDetails() {
        val started = openNearestStation()
        assertEquals(StationDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Berlin Alexanderplatz", started.getParcelableExtra("station", ParcelableAutoCompleteStation::class.java)!!.name)
    }

    /**
     * The tapped station's details show it on the map (Play services are there): one marker at the station,
     * whose info window opens the place in a maps app; a tap on the map collapses the sheet.
     */
    @Test
    fun theTappedStationsMapMarksItAndItsInfoWindowOpensAMapsApp() {
        val details = Robolectric.buildActivity(StationDetailActivity::class.java, openNearestStation()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val map = (details.mapStrategy as StationMapPresenter).map
        val marker = map.markers().single()
        assertEquals("Berlin Alexanderplatz", marker.title)
        assertEquals(52.5219, marker.position.latitude, 0.001)

        val mapsApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps.app"; name = "maps.app.Map" } }
        shadowOf(details.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=52.521900,13.413200(Berlin Alexanderplatz)")), mapsApp)
        map.tapInfoWindow(marker)
        assertEquals("geo:0,0?q=52.521900,13.413200(Berlin Alexanderplatz)", shadowOf(details).nextStartedActivity.dataString)

    }

    /** Lists the stations around Berlin Alexanderplatz in the stations tab, taps the nearest, and gives the started intent. */
    private fun openNearestStation(): Intent {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceLocationClient.setLastLocation(Location("test").apply { latitude = 52.5219; longitude = 13.4132 })
        val intent = Intent(Intent.ACTION_MAIN).putExtra("tab_position", 2)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var rows = emptyList<SemanticsNode>()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && rows.size < 3) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows = clickables(activity.window.decorView).drop(1)
        }
        assertEquals(rows.map { texts(it) }.toString(), "Berlin Alexanderplatz", rows.firstOrNull()?.let { texts(it).first() })
        assertEquals("Berlin Central Bus Station", texts(rows[1]).first())

        rows.first().config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }
}
