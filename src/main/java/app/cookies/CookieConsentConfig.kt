/*
 * Holds the cookie information service and a log level as read-only properties.
 */
package app.cookies

import app.consent5.CookieInformationService
import app.logging.LogLevel2
import app.settings.ConsentSettings

class CookieConsentConfig(
    val cookieInformationService: CookieInformationService,
    logger: ConsentSettings,
    val loggerLevel: LogLevel2
)
