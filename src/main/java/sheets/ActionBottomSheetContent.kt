package sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui2.BottomSheetDismissAction
import kotlin.jvm.internal.Ref
import resources.R

/**
 * The sheet that booking shows when the device has no browser that can run the booking page inside the
 * app: a close row, a header, a description and a button that opens the booking page in the browser.
 * This is the source form of app.ui2.BottomSheetContent's sheet content (its type 0, listed); the sheet
 * lies at the bottom of a dimmed screen, as compose material's modal bottom sheet lays it out. Both the
 * close row and the button hide the sheet through [BottomSheetDismissAction], then call [onClose] or
 * [onOpen].
 */
@Composable
fun ActionBottomSheetContent(onClose: () -> Unit, onOpen: () -> Unit) {
    val sheetState = remember { ModalBottomSheetState(initiallyVisible = true) }
    val sheetVisible = remember { Ref.BooleanRef().apply { element = true } }
    val scope = rememberCoroutineScope()
    if (!sheetState.isVisible) return
    val fillMaxWidth = Modifier.fillMaxWidth()
    val contentColor = AppTheme.colors.content.primary
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.32f))) {
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            color = AppTheme.colors.palette.background,
        ) {
            Column(Modifier.padding(SPACING_LARGE), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painterResource(R.drawable.ic_close),
                    stringResource(R.string.close_dialog),
                    fillMaxWidth.clickable(onClick = BottomSheetDismissAction(sheetVisible, scope, onClose, sheetState, 0)),
                    alignment = Alignment.CenterEnd,
                )
                Text(
                    stringResource(R.string.non_twa_bottomsheet_header),
                    Modifier.padding(top = SPACING_MEDIUM),
                    color = contentColor,
                    style = AppTheme.typography.material.body1.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    stringResource(R.string.non_twa_bottomsheet_description),
                    Modifier.padding(top = SPACING_LARGE).then(fillMaxWidth),
                    color = contentColor,
                    style = AppTheme.typography.material.body2,
                )
                Button(
                    onClick = BottomSheetDismissAction(sheetVisible, scope, onOpen, sheetState, 1),
                    modifier = fillMaxWidth.padding(top = SPACING_LARGE, bottom = SPACING_X_LARGE),
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.palette.primary),
                ) {
                    Text(stringResource(R.string.non_twa_bottomsheet_button_title).uppercase(), color = Color.White)
                }
            }
        }
    }
}

/**
 * The sheet called the way compiled compose code calls it, with the composer handed in
 * (app.ui2.ActivityComposeContent): it runs the composable above in that composer.
 */
@JvmName("ActionBottomSheetContentWithComposer")
@Suppress("UNUSED_PARAMETER")
fun ActionBottomSheetContent(onClose: () -> Unit, onOpen: () -> Unit, composer: Composer, changed: Int) {
    val sheet: @Composable () -> Unit = { ActionBottomSheetContent(onClose, onOpen) }
    @Suppress("UNCHECKED_CAST")
    (sheet as (Composer, Int) -> Unit).invoke(composer, 0)
}

private val SPACING_MEDIUM = 8.dp
private val SPACING_LARGE = 16.dp
private val SPACING_X_LARGE = 24.dp
