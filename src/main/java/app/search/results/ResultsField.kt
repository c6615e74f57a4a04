package app.search.results

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * A field of the search results screen that is updated whenever one of [dependencies] (fields of
 * [viewModel]) changes, so its readers bind again. [kind] names the field: 0 the filter bar, 1 the
 * no-result block's model, 2 the filter bar's toggle. The screen sets its value.
 */
class ResultsField(
    val viewModel: SearchResultsViewModel,
    dependencies: Array<Observable>,
    val kind: Int,
) : ObservableField<Any?>(*dependencies)
