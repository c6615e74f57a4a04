package app.brandremote

import app.di4.UserDisplayLanguageProvider

/** The language the brand texts are asked in: the one the user sees the app in. */
class BrandRemoteStore(val store: UserDisplayLanguageProvider)
