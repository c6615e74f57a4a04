/*
 * Supplies the content lambdas for the about screen. One is a list header built by
 * ComposeUtil.Slot2 from view model state and the back callback. The other is a scaffold body that
 * draws AboutLibraries on the theme background, inset by the scaffold padding. The header
 * dereferences logoUrl.value with !!, so composing it before a value is set throws a
 * NullPointerException.
 */
package ui

import about.AboutViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.core.misc.ComposeUtil
import app.theme.LocalAppColors

/** Header item of the about list. */
fun aboutHeaderItem(
    viewModel: AboutViewModel,
    onBackClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    ComposeUtil.Slot2(
        viewModel.isGfb,
        viewModel.logoUrl.value!!,
        onBackClick,
        viewModel,
        null
    )
}

/** Scaffold body: the about content on the themed background, inset by the scaffold padding. */
fun aboutScaffoldContent(
    viewModel: AboutViewModel,
    onBackClick: () -> Unit,
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    val listState = rememberLazyListState()
    Surface(
        modifier = Modifier
            .background(LocalAppColors.current.palette.background, RectangleShape)
            .padding(innerPadding)
    ) {
        // The list state from rememberLazyListState survives recomposition and is passed in, so
        // the list keeps its scroll position.
        AboutLibraries(viewModel, listState, onBackClick)
    }
}
