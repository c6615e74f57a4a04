/*
 * Copies a locale selection onto an editor's hint locales for the input method, and sets them to
 * null when the selection equals the empty selection.
 */
package app.dispatch11

import android.os.LocaleList
import android.view.inputmethod.EditorInfo
import locale.LocaleSelection

object InputLocaleApplier {

    fun applyLocales(editorInfo: EditorInfo, localeSelection: LocaleSelection) {
        if (localeSelection == LocaleSelection.EMPTY) {
            editorInfo.hintLocales = null
        } else {
            val locales = localeSelection.map { it.locale }.toTypedArray()
            editorInfo.hintLocales = LocaleList(*locales)
        }
    }
}
