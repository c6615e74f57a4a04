package app.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.Fragment
import app.config4.BusOperatorVariant
import app.theme.AppTheme
import app.ancillary2.Offer
import dagger.android.HasAndroidInjector
import java.io.File
import java.math.BigDecimal
import pricing.getCurrentValue

/** Small view, intent, file and injection helpers that screens and bindings share. */
object BaseModel {

    /** What the offer's selected units cost ([pricing.getCurrentValue]). */
    @JvmStatic
    fun getCurrentValue(offer: Offer): BigDecimal = offer.getCurrentValue()

    /** VISIBLE when [shouldShow] is true, else GONE (null counts as false). */
    @JvmStatic
    fun setVisibleOrGone(view: View, shouldShow: Boolean?) {
        view.visibility = if (shouldShow == true) View.VISIBLE else View.GONE
    }

    /** The listener only while [clickable] is true; otherwise the view takes no clicks. */
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener?, clickable: Boolean?) {
        if (clickable == true) {
            view.setOnClickListener(listener)
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }

    /** An intent that opens [url] in the browser (or the app that handles it). */
    @JvmStatic
    fun createRedirectIntent(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    /**
     * The file in [dir] that the PDF at [url] is saved to, named after the url's last path segment
     * (ending in .pdf). Creates [dir] when missing.
     */
    @JvmStatic
    fun buildPdfFile(dir: File, url: String): File {
        if (!dir.exists()) dir.mkdirs()
        var name = url.substringBefore('?').substringBefore('#').trimEnd('/').substringAfterLast('/')
        if (name.isBlank()) name = url.hashCode().toUInt().toString()
        if (!name.endsWith(".pdf", ignoreCase = true)) name += ".pdf"
        return File(dir, name)
    }

    /**
     * Injects [fragment] from the nearest injector: a parent fragment, else the activity, else the
     * application, that is a [HasAndroidInjector].
     */
    @JvmStatic
    fun injectFragment(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is HasAndroidInjector) {
                parent.androidInjector().inject(fragment)
                return
            }
            parent = parent.parentFragment
        }
        val activity = fragment.activity
        if (activity is HasAndroidInjector) {
            activity.androidInjector().inject(fragment)
            return
        }
        val application = activity?.application
        if (application is HasAndroidInjector) {
            application.androidInjector().inject(fragment)
            return
        }
        throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
    }

    /**
     * The app theme of [appVariant] ([AppTheme]) around [content], called the way compiled compose code
     * calls it, with the composer handed in (app.ui2.ActivityComposeContent).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AppVariantLogo(appVariant: BusOperatorVariant, content: ComposableLambda, composer: Composer, changed: Int) {
        val themed: @Composable () -> Unit = { AppTheme(appVariant) { content.invoke(currentComposer, 0) } }
        @Suppress("UNCHECKED_CAST")
        (themed as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
