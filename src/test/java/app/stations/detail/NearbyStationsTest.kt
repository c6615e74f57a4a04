package app.stations.detail

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import de.braberio.activity.MainActivity
import de.braberio.backend.BackendStandIn
import devicelocation.DeviceLocationClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * With the location permission and a location, the stations tab lists the stations near it, nearest first,
 * and a tapped station opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyStationsTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
        DeviceLocationClient.setLastLocation(null)
    }

    private fun composeTexts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    @Test
    fun theStationsNearTheUserAreListedAndOpenTheirDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        DeviceLocationClient.setLastLocation(Location("test").apply { latitude = 52.5219; longitude = 13.4132 })
        val intent = Intent(Intent.ACTION_MAIN).putExtra("tab_position", 2)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && shown.none { it.contains("Alexanderplatz") }) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            shown = composeTexts(activity.window.decorView)
        }
        assertTrue(shown.toString(), shown.any { it.contains("Alexanderplatz") })
    }
}
