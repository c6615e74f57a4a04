package app.logging

/** Message builders of the app's SDK-style log calls. */
object LogMessages {
    val HASH_FAILED: () -> String = { "Hashing with SHA-256 failed" }
}
