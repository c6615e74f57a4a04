package de.braberio.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import app.ui2.ActivityComposeContent

/**
 * Shown over the main screen when booking needs a browser that the device can't run the booking page in:
 * the first commit's content of this compose view (app.ui2.ActivityComposeContent, type 1), the non-TWA
 * bottom sheet in the app theme of the build variant. Its close row tracks the close
 * (app.ui2.NotificationChannelsAction type 1); its button tracks the click and opens the booking page for
 * the stored search in a custom tab (app.search.results.ActionDispatcher type 6). MainActivity calls it
 * on its compose view, which its layout inflates in the activity.
 */
@Composable
fun ComposeView.UnsupportedBrowserScreen() {
    ActivityComposeContent(context as MainActivity, this, 1).invoke(currentComposer, 0)
}
