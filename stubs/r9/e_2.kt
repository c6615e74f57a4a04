// Stands in for Google Maps' UI settings delegate proxy (play-services-maps keeps it internal; no
// registry serves Maps here), under the obfuscated name the sources give it: the map's UI settings
// service, called through Play services' AIDL proxy base.
package r9

import android.os.IBinder
import com.google.android.gms.internal.measurement.D_2

open class e_2(remote: IBinder) : D_2(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate")
