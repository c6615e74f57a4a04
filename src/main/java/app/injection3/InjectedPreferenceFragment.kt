/*
 * Base preference screen that gets its dependencies through BaseModel.injectFragment in onAttach,
 * before super.onAttach, and offers androidInjector to its children. Unlike the bottom sheet, both
 * overrides stay open, so an overriding onAttach must call super to keep injection.
 */
package app.injection3

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import app.helpers.BaseModel

abstract class InjectedPreferenceFragment : PreferenceFragmentCompat(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        BaseModel.injectFragment(this)
        super.onAttach(context)
    }
}
