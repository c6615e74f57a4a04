/*
 * Copies a Spanned and places a BulletSpan over its first character, colored with the theme's
 * ON_SURFACE color, then returns an immutable SpannedString.
 */
package app.text

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import theme.ThemeColorResolver
import theme.ThemeColorRole
import ui.spans.BulletSpan

class SurfaceSpanFormatter(
    val resolveThemeColor: ThemeColorResolver
){
    fun applySurfaceSpan(spanned: Spanned): SpannedString {
        val mutableSpannable = SpannableString.valueOf(spanned)
        // Sizes are converted from dp to pixels with the system density, so a density of 2.5 gives
        // a 20 px radius and a 5 px margin.
        val bulletRadius = (8 * Resources.getSystem().displayMetrics.density).toInt()
        val bulletColor = resolveThemeColor.resolveThemeColor(ThemeColorRole.ON_SURFACE)
        val bulletMargin = (2 * Resources.getSystem().displayMetrics.density).toInt()
        val bullet = BulletSpan(bulletRadius, bulletColor, bulletMargin)
        // The span covers index 0 to 1, so the input must be non-empty; setSpan throws on empty
        // text.
        mutableSpannable.setSpan(bullet, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannedString.valueOf(mutableSpannable)
    }
}
