// Stands in for the Usercentrics consent SDK's start-up state (its internal package Ld), which no
// registry serves, under the names the sources give it: the SDK's instance once it is initialised,
// the outcome of its initialisation, and a start that is held back while the SDK asks for that.
package Ld

import android.content.Context
import com.usercentrics.sdk.UsercentricsConsentStore
import com.usercentrics.sdk.UsercentricsOptions

/** The consent SDK's instance, made by [N.b] with the options it was started with. */
class U_2(@JvmField val options: UsercentricsOptions)

/** Whether the SDK can be used: [H_2] holds its instance, [G_2] the reason it cannot. */
sealed class I_2

class G_2(@JvmField val a: Throwable) : I_2()

class H_2(@JvmField val a: U_2) : I_2()

/** The SDK's start-up state. */
object N {
    /** The outcome of the last initialisation ([Outcome.b] is null until one has run). */
    @JvmField
    val b = Outcome()

    /** While true, a start is kept in [d] instead of running at once. */
    @JvmField
    @Volatile
    var c = false

    /** The start held back while [c] is set. */
    @JvmField
    @Volatile
    var d: (() -> Unit)? = null

    /** The SDK's instance, null until it is initialised. */
    @JvmField
    @Volatile
    var e: U_2? = null

    class Outcome {
        /** A kotlin.Result: success with the instance, or the failure of the start. */
        @JvmField
        @Volatile
        var b: Any? = null
    }

    /**
     * Starts the SDK: fetches the user's location for the core, reads the stored consents of
     * [context]'s app and keeps the new instance.
     */
    fun b(context: Context, options: UsercentricsOptions) {
        val instance = U_2(options)
        e = instance
        d0_2.instance.a.s = lazyOf(fetchLocation(options))
        b.b = runCatching {
            UsercentricsConsentStore.attach(context)
            instance
        }
    }

    /**
     * The user's location as app.consent7.LocationFetcher fetches it with the banner's language, asked
     * from the device's country; unknown (a null country) when the fetch fails.
     */
    private fun fetchLocation(options: UsercentricsOptions): ye.d_2 {
        val locale = java.util.Locale.getDefault()
        val bannerLanguage = options.defaultLanguage.ifEmpty { locale.language }
        val fetched = kotlinx.coroutines.runBlocking {
            app.consent7.LocationFetcher(language.LanguageService())
                .fetchLocation(options.settingsId, bannerLanguage, locale.country)
        }
        return fetched.getOrElse { ye.d_2(null) }
    }
}
