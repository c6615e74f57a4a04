/*
 * Makes a button label lambda that shows the given string resource in upper case, converted with
 * invariant-locale rules.
 */
package app.ticketdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

fun upperCaseButtonLabel(textResId: Int): @Composable RowScope.() -> Unit = {
    Text(stringResource(textResId).uppercase())
}
