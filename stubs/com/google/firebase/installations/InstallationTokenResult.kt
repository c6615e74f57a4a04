// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.installations

/** An installation's auth token. */
class InstallationTokenResult(val token: String)
