/*
 * Returns an app-wide object from get(), chosen by the providerIndex fixed at construction.
 * Indexes 0, 1 and 6 return the application or its resources, and 4 returns the Patterns.PHONE
 * constant. The other indexes build a new object from the application on every call.
 */
package app.wiring

import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Build
import android.util.Patterns
import de.braberio.app.FlixApp
import app.dispatch9.Dispatcher
import app.wiring.AppModule
import di.provider.Provider2
import qrcode.QrCodeGenerator
import app.resources4.StyleRes
import shortcuts.ShortcutUtils
import theme.ThemedContext
import app.component.ComponentToggler

// AppModule holds the application as app.
private val AppModule.application: FlixApp get() = app

class AppModuleProvider<T : Any>(
    val appModule: AppModule,
    val providerIndex: Int,
) : Provider2 {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // The cast to T is unchecked because of type erasure, so a T that does not match the index
        // fails with ClassCastException where the caller uses the value, not here.
        return when (providerIndex) {
            0 -> appModule.application as FlixApp
            1 -> appModule.application as FlixApp
            2 -> ComponentToggler(appModule.application as FlixApp)
            3 -> AppHolder(appModule.application as FlixApp)
            4 -> Patterns.PHONE
            5 -> com.google.i18n.phonenumbers.a_2.d()
            6 -> (appModule.application as FlixApp).resources
            7 -> {
                val context: Context = appModule.application as FlixApp
                // The dispatcher is made before the API check so that both ShortcutUtils variants
                // get one; below API 25 the manager passed is null.
                val dispatcher = Dispatcher(6, context)
                // ShortcutManager only exists from API 25 on
                if (Build.VERSION.SDK_INT >= 25) {
                    val manager = context.getSystemService("shortcut") as ShortcutManager
                    ShortcutUtils(manager, dispatcher)
                } else {
                    ShortcutUtils(null, dispatcher)
                }
            }
            8 -> ThemedContext(appModule.application as FlixApp, StyleRes.Theme_Flix_App)
            else -> QrCodeGenerator(appModule.application as FlixApp)
        } as T
    }
}
