// Stands in for Compose's composition local of the pinnable container around a lazy-layout item, under the
// name the sources give it, holding the items of the pinnable-item stand-in (stubs/compose/stateholder).
package layoutlocal

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import stateholder.ViewHolderState

@JvmField
val LocalViewHolderState: ProvidableCompositionLocal<ViewHolderState?> = compositionLocalOf { null }
