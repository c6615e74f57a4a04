/*
 * Holds a LocaleProvider2, exposed as the property getUserDisplayLanguage.
 */
package app.location

import app.text.LocaleProvider2

class UserLanguageHolder(val getUserDisplayLanguage: LocaleProvider2)
