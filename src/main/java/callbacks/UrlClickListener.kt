package callbacks

/** Told which link of a library row was clicked. */
fun interface UrlClickListener {
    fun onUrlClick(url: String)
}
