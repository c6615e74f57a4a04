package callbacks

/** Told that a redirect was launched. */
typealias RedirectCallback = () -> Unit
