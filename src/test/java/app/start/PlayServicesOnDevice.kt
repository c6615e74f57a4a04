package app.start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's Google Play services, for the start and the tests (src/test/resources/robolectric.properties):
 * play-services-base's availability check looks for the Google-signed Play services and Play Store
 * packages, which Robolectric's device lacks, and answers them missing. Here the device has them, as
 * a phone with the Play Store does; what they serve (maps, wallet, location) are the stand-ins in stubs/.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
