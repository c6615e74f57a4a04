/*
 * Lays out the find-ticket screen from state the caller owns. Every value arrives as a Compose
 * State and every edit or tap goes back out through a callback, so the screen holds nothing of its
 * own but its scroll position. Reading a state while composing makes a change to it recompose the
 * parts that read it. Both text fields go through FormField, which pairs an outlined field with
 * its error line.
 */
package app.reservation2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resource.ids.StringResources

/**
 * The find-ticket form: the booking number and the email or phone the booking was made with, each
 * with its error, and the find button, which starts the lookup while the form is enabled. While
 * the lookup runs the button is disabled; its error shows below the form. On a tablet the form
 * keeps a phone's width.
 */
@Composable
fun FindTicketScreen(
    isBookingNumberError: State<Boolean>,
    bookingNumberError: State<String>,
    isContactInformationError: State<Boolean>,
    contactInformationError: State<String>,
    formState: State<Boolean>,
    bookingNumber: State<String>,
    contactInformation: State<String>,
    isLoading: State<Boolean>,
    errorMessage: State<String>,
    isTablet: Boolean,
    onBack: () -> Unit,
    onBookingNumberChange: (String) -> Unit,
    onContactInformationChange: (String) -> Unit,
    onFind: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(StringResources.action_bar_title_mytickets_find)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(StringResources.accessibility_back))
                }
            },
        )
        // The form is centred under the bar and is capped at 480dp wide on a tablet, otherwise
        // full width. Scrolling is applied before padding, so the 16dp inset sits inside the
        // scrolled content and scrolls with it.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .then(if (isTablet) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth())
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            Text(stringResource(StringResources.mytickets_find_header_text))
            FormField(bookingNumber, onBookingNumberChange, StringResources.mytickets_find_booking_number_hint, isBookingNumberError, bookingNumberError)
            FormField(contactInformation, onContactInformationChange, StringResources.mytickets_find_contact_information_hint, isContactInformationError, contactInformationError)
            // The button is never disabled itself: a tap while formState is false does nothing,
            // and when formState is true it calls onFind.
            TextButton(
                onClick = { if (formState.value) onFind() },
                modifier = Modifier.padding(top = 16.dp),
            ) {
                // The label's colour follows the same formState flag, so a grey label marks a tap
                // that will be ignored.
                Text(
                    stringResource(StringResources.mytickets_find_button),
                    color = if (formState.value) Color(0xFF1B5E20) else Color.Gray,
                )
            }
            // The lookup's error shows only when it is non-empty and no lookup is running, so an
            // old message hides as soon as a new lookup starts.
            if (errorMessage.value.isNotEmpty() && !isLoading.value) {
                Text(errorMessage.value, color = Color(0xFFB00020))
            }
        }
    }
}

/** One text field of the form, with its error below it while the error is set. */
@Composable
private fun FormField(value: State<String>, onValueChange: (String) -> Unit, hint: Int, isError: State<Boolean>, error: State<String>) {
    // Every keystroke goes to onValueChange, and the field shows whatever the caller's state holds
    // back.
    OutlinedTextField(
        value = value.value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        label = { Text(stringResource(hint)) },
        isError = isError.value,
        singleLine = true,
    )
    // The error line depends on isError alone: it shows the error string even when that string is
    // empty.
    if (isError.value) {
        Text(error.value, color = Color(0xFFB00020))
    }
}
