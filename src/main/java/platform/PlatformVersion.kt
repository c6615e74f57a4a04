package platform

/** The Android SDK level the code runs on, read by reflection; null off Android (a plain JVM). */
object PlatformVersion {
    @JvmStatic
    val sdkInt: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
