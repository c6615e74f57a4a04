/*
 * Pairs a Theme with an Int id for use as a hash key: two keys are equal when their themes are
 * equal and their ids match, and the hash is theme.hashCode() * 31 + id.
 */
package app.theme2

import android.content.res.Resources

class ThemeKey(theme: Resources.Theme, id: Int) {
    val theme: Resources.Theme
    val id: Int

    init {
        this.theme = theme
        this.id = id
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` !is ThemeKey) return false
        val themeKey = `object`
        return theme == themeKey.theme && id == themeKey.id
    }

    override fun hashCode(): Int {
        return theme.hashCode() * 31 + id
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}
