// Stands in for the Usercentrics consent SDK's banner internals (its internal package Ld), which no
// registry serves, under the names the sources give them: the SDK's instance (d0_2), the banner's
// settings (c_2) and style parts (g_2, p_2, b_2, B_2), and the step that opens a layer (w_2).
package Ld

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.usercentrics.sdk.errors.UsercentricsError

/** The SDK's instance: its language, and a banner layer opened as soon as it is asked for. */
class d0_2 : com.usercentrics.sdk.UsercentricsSDK() {
    /** The SDK's core: what it has loaded. */
    @JvmField
    val a = Core()

    /** The banner's language, null until one is set. */
    @Volatile
    var language: String? = null

    override fun a(language: String, onSuccess: () -> Unit, onFailure: (UsercentricsError) -> Unit) {
        this.language = language
        onSuccess()
    }

    override fun c(controllerId: String?, layer: me.a0_2?, onReady: (me.a0_2) -> Unit) {
        onReady(layer ?: me.a0_2.FIRST_LAYER)
    }

    companion object {
        @JvmField
        val instance = d0_2()
    }
}

/** The banner's settings: the general style, the second layer's style, and which defaults apply. */
class c_2(@JvmField val a: g_2?, @JvmField val b: p_2?, @JvmField val c: Int)

/** The banner's general style: its font and its logo, either may be null. */
class g_2(@JvmField val a: b_2?, @JvmField val b: B_2?)

/** The second layer's style, all defaults. */
class p_2

/** The banner's font. */
class b_2(@JvmField val a: Context, @JvmField val b: Typeface)

/** The banner's logo. */
class B_2(@JvmField val a: Drawable)

/** Opens [banner]'s first layer (kind 0) or second layer (any other kind) once [sdk] has it ready. */
class w_2(@JvmField val banner: r3.g_2, @JvmField val sdk: com.usercentrics.sdk.UsercentricsSDK, @JvmField val kind: Int) : (me.a0_2) -> Unit {
    override fun invoke(layer: me.a0_2) {
        banner.show(if (kind == 0) me.a0_2.FIRST_LAYER else me.a0_2.SECOND_LAYER)
    }
}

/**
 * The SDK's core: its settings ([f], the loaded data in `c`), services ([p]), the user's location
 * ([s]) and stored consents ([B]). The stand-in has the settings and services loaded from the start:
 * the settings are those of the device's country; the user's location is the one the SDK's start
 * ([N.b]) fetched through app.consent7.LocationFetcher.
 */
class Core {
    /** The settings served for the device's country as it stands now. */
    fun f(): SettingsState = SettingsState(LoadedSettings(Settings(java.util.Locale.getDefault().country)))

    @JvmField
    val p: Lazy<ServicesState> = lazy { ServicesState(com.usercentrics.sdk.UsercentricsConsentStore.consents()) }

    /** The user's location (a ye.d_2), unknown until the SDK has started. */
    @JvmField
    @Volatile
    var s: Lazy<Any> = lazyOf(ye.d_2(null))

    @JvmField
    val B: Lazy<Any?> = lazy { com.usercentrics.sdk.UsercentricsConsentStore.consents() }
}

/** The settings as loaded, [c] null until they are. */
class SettingsState(@JvmField val c: LoadedSettings?)

/** The loaded settings data: the settings themselves in [a]. */
class LoadedSettings(@JvmField val a: Settings)

/** The banner's settings; [j] is the country code they were served for. */
class Settings(@JvmField val j: String)

/** The loaded services' consents, [b] null until loaded. */
class ServicesState(@JvmField val b: List<com.usercentrics.sdk.UsercentricsServiceConsent>?)
