/*
 * Cookie info service that never provides cookie info; a load ignores the URL and the result
 * callback and just calls completion immediately.
 */
package app.cyvotra

import app.callbacks.CompletionCallback
import app.listeners2.ResultCallback
import app.cookieinfo.CookieInfo
import app.cookies.CookieInfoService

class NoOpConsentManager : CookieInfoService {
    override fun getCookieInfo(): CookieInfo? {
        return null
    }

    override fun loadCookieInfo(cookieInfoURL: String, onResult: ResultCallback, onComplete: CompletionCallback) {
        onComplete.invoke()
    }
}
