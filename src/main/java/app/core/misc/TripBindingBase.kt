/*
 * Draws one entry of the about screen's library list as a Compose column: the library's name in
 * bold, its description, its licence's name and a row of link buttons. The GitHub and website
 * buttons appear only when the ui model's flag is set and the url is non-null, while the licence
 * button is always shown. Each button passes its url to onUrlClick, so opening it is up to the
 * caller.
 */
package app.core.misc

import about.LibraryUiModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.licence.Licence

/** One row of the about screen's library list. */
object TripBindingBase {

    /**
     * Shows the library's name, description and licence, with a link for each url it has; a click
     * on a link hands its url to [onUrlClick].
     */
    @Composable
    fun bind(uiModel: LibraryUiModel, modifier: Modifier?, onUrlClick: (String) -> Unit) {
        val library = uiModel.library
        // A null modifier falls back to the plain Modifier, so the row always fills the width with
        // 16 dp horizontal and 8 dp vertical padding.
        Column((modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(library.name, fontWeight = FontWeight.Bold)
            Text(library.description)
            Text(stringResource(licenceName(library.licence)))
            Row {
                // Read into a local so the null check holds and the click lambda captures a
                // non-null url.
                val githubUrl = library.githubUrl
                if (uiModel.hasGithubUrl.get() && githubUrl != null) {
                    TextButton(onClick = { onUrlClick(githubUrl) }) { Text(stringResource(R.string.about_github)) }
                }
                val websiteUrl = library.websiteUrl
                if (uiModel.hasWebsiteUrl.get() && websiteUrl != null) {
                    TextButton(onClick = { onUrlClick(websiteUrl) }) { Text(stringResource(R.string.about_website)) }
                }
                TextButton(onClick = { onUrlClick(library.licenceUrl) }) { Text(stringResource(R.string.about_licence)) }
            }
        }
    }

    /**
     * The when has no else branch, so a new Licence constant won't compile until it gets a string
     * here.
     */
    private fun licenceName(licence: Licence): Int = when (licence) {
        Licence.APACHE_LICENSE_2 -> R.string.about_licence_apache_2
        Licence.MIT -> R.string.about_licence_mit
        Licence.BSD -> R.string.about_licence_bsd
    }
}
