// Stands in for Firebase Sessions' application info (com.google.firebase:firebase-sessions), which no
// registry the build uses serves: the app id and the Android build and display versions that the
// project's settings request sends.
package sessionsettings

class ApplicationDetails(@JvmField val appId: String, @JvmField val androidDetails: AndroidDetails)

class AndroidDetails(@JvmField val buildVersion: String, @JvmField val displayVersion: String)
