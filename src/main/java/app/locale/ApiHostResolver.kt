package app.locale

import app.di4.ViewModelHolder
import java.net.URI

class ApiHostResolver(val baseUrlProvider: ViewModelHolder) {

    fun apiHost(): String {
        // The build config is read but not used; the host below is fixed.
        baseUrlProvider.viewModel.buildConfigCleaner()
        // URI.host drops the scheme and trailing slash, returning just the host name.
        return URI("https://global.api.example/").host
    }
}
