package app.ui.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.state.ScreenState

/** The header row of a list screen, with its action; what it draws can't be told from the callers: it draws nothing. */
class HeaderContent(val screenState: ScreenState, val onHeaderAction: () -> Unit, val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    }
}

/** The row of a list screen's item at an index; what it draws can't be told from the callers: it draws nothing. */
class ItemContent(val items: List<*>, val screenState: ScreenState, val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    }
}

/** The content type of the item at an index: every row is of one type. */
class ItemContentType(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The key of an item: its identity, an Int, which a saved list state can keep. */
class ItemKeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = System.identityHashCode(item)
}

/** The key of the item at an index, through [selector]. */
class KeyProvider(val kind: Int, val selector: (Any?) -> Any, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])
}
