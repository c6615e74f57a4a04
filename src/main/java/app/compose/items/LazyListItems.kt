package app.compose.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** Adds one item to a lazy list, its content a composable lambda (LazyItemScope.() -> Unit) given untyped. */
object LazyListItems {
    @Suppress("UNCHECKED_CAST")
    fun item(scope: LazyListScope, content: Any) {
        scope.item(content = content as @Composable LazyItemScope.() -> Unit)
    }
}
