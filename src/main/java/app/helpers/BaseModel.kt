package app.helpers

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector

/** Helpers of the app's screens. */
object BaseModel {

    /**
     * Injects [fragment] from the closest injector above it: a parent fragment that has one, else
     * its activity, else the application (as dagger-android-support's AndroidSupportInjection does).
     */
    @JvmStatic
    fun injectFragment(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null && parent !is HasAndroidInjector) parent = parent.parentFragment
        val activity: Activity? = fragment.activity
        val host: HasAndroidInjector = when {
            parent is HasAndroidInjector -> parent
            activity is HasAndroidInjector -> activity
            activity?.application is HasAndroidInjector -> activity.application as HasAndroidInjector
            else -> throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        }
        val injector = checkNotNull(host.androidInjector()) { "${host.javaClass}.androidInjector() returned null" }
        injector.inject(fragment)
    }
}
