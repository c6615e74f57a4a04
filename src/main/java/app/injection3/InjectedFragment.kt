package app.injection3

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.helpers.BaseModel

abstract class InjectedFragment : Fragment(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Not final: subclasses overriding onAttach must call super, or injection never runs.
     */
    override fun onAttach(context: Context) {
        BaseModel.injectFragment(this)
        super.onAttach(context)
    }

    /**
     * This fragment's view model of type T, made by the injected factory on first use and kept
     * in the fragment's view model store.
     */
    inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[T::class.java]
}
