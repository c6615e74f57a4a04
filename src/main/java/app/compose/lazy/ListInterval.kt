@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.compose.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.runtime.Composable

/** A run of lazy list items: the key and content type of each index, and the composable (LazyItemScope.(Int) -> Unit) given untyped. */
internal fun ListInterval(key: (Int) -> Any, type: (Int) -> Any?, item: Any): LazyListInterval =
    LazyListInterval(key, type, item as @Composable LazyItemScope.(Int) -> Unit)
