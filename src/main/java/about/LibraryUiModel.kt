/*
 * Pairs a library with a URL click listener and exposes, as bindable flags fixed at construction,
 * whether its GitHub and website URLs are non-blank.
 */
package about

import callbacks.UrlClickListener
import androidx.databinding.ObservableBoolean
import app.licence.Library

data class LibraryUiModel(val library : Library, val onUrlClickListener : UrlClickListener) {

    val hasGithubUrl = ObservableBoolean(!library.githubUrl.isNullOrBlank())
    val hasWebsiteUrl = ObservableBoolean(!library.websiteUrl.isNullOrBlank())
}
