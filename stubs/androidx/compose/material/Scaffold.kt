// Stands in for androidx.compose.material (Material 2 for Compose), which no registry serves.
// Scaffold: the content on the background color, the snackbar host at the bottom.
package androidx.compose.material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ScaffoldState(val snackbarHostState: SnackbarHostState)

@Composable
fun rememberScaffoldState(
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
): ScaffoldState = remember(snackbarHostState) { ScaffoldState(snackbarHostState) }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    backgroundColor: Color = Color.White,
    content: @Composable (PaddingValues) -> Unit,
) {
    Box(modifier.fillMaxSize().background(backgroundColor)) {
        // No bars, so the content gets no inset.
        content(PaddingValues())
        Box(Modifier.align(Alignment.BottomCenter)) {
            snackbarHost(scaffoldState.snackbarHostState)
        }
    }
}
