package browser

/** Whether an installed browser can open the web booking as a Trusted Web Activity. */
enum class BrowserKind {
    TWA,
    OTHER,
}
