package browsers

import de.braberio.trusted.entity.BrowserInfo

/**
 * The browsers allowed to host the app's trusted web activities while the remote config names
 * none: Chrome from version 72, the first to open them, by the version codes its builds carry
 * (build 3626 and later; the code's last digits tell the build for each Android version apart).
 */
object BrowserInfoDefaults {
    val FOR_API_LEVEL_25_27 = BrowserInfo(listOf("com.android.chrome"), 362600000)
    val FOR_API_LEVEL_28 = BrowserInfo(listOf("com.android.chrome"), 362600000)
    val FOR_OTHER_ANDROID_VERSIONS = BrowserInfo(listOf("com.android.chrome"), 362600000)
}
