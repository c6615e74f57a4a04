/*
 * Search results event holding a view reference, and equality compares that view.
 */
package app.search.results

import android.view.View

data class ShowFeeBannerInfo(val view: View) : SearchResultsEvent()
