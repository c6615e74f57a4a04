package app.luggage3

/**
 * What the luggage sizes sheet is asked to do with a link in its text: open the page at [OpenPage.url].
 */
sealed class WebPageViewData {
    data class OpenPage(val url: String) : WebPageViewData()
}
