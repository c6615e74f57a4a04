package app.permissions

import android.Manifest
import app.prefs4.TrackingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** Makes the location permission handler of a screen (the nearby stations' view model). */
class LocationPermissionUiModelFactory {
    fun create(
        screen: TrackingScreen,
        scope: CoroutineScope,
        onPermissionRequestResult: (Boolean) -> Unit,
    ): LocationPermissionUiModel = LocationPermissionUiModel(screen, scope, onPermissionRequestResult)
}

/**
 * A screen's location permission request: [requestPermission] asks the screen's composable
 * (SharedHelpers.RenderUiModelWithLauncher) to launch the system dialog for [permissionRequests]'
 * permission, and the answer comes back through [onPermissionResult].
 */
class LocationPermissionUiModel(
    val screen: TrackingScreen,
    private val scope: CoroutineScope,
    private val onPermissionRequestResult: (Boolean) -> Unit,
) {
    private val requests = MutableSharedFlow<String>()

    /** The permissions to ask for, one request at a time. */
    val permissionRequests: SharedFlow<String> = requests

    fun requestPermission() {
        scope.launch { requests.emit(Manifest.permission.ACCESS_FINE_LOCATION) }
    }

    fun onPermissionResult(isGranted: Boolean) {
        onPermissionRequestResult(isGranted)
    }
}
