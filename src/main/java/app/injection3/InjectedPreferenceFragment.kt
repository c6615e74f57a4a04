package app.injection3

import injection.ActivityInjector
import Wf.ComponentHolder
import dagger.android.HasAndroidInjector
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.preference.y_2
import app.helpers.BaseModel

abstract class InjectedPreferenceFragment : y_2(), HasAndroidInjector {
    lateinit var androidInjector: ComponentHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): ActivityInjector = androidInjector

    /**
     * Both overrides are open here, so subclasses must call super to keep injection.
     */
    override fun onAttach(context: Context) {
        BaseModel.injectFragment(this)
        super.onAttach(context)
    }
}
