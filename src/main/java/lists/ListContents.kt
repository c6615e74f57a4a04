package lists

import androidx.compose.foundation.lazy.LazyListScope
import app.ticketdetails.ScreenContentParts

/** A lazy list's content: one [row] per item of [items], in order; [kind] names the list it was made for. */
class ListContents(
    val kind: Int,
    private val items: List<*>,
    private val row: ScreenContentParts,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items.size) { index -> row(items[index]) }
    }
}
