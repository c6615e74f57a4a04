/*
 * Base bottom sheet that gets its dependencies through BaseModel.injectFragment in onAttach,
 * before super.onAttach runs, and offers androidInjector as the injector for its children. Both
 * overrides are final, so subclasses cannot skip injection, and reading either lateinit field
 * before it is set throws.
 */
package app.injection3

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheet
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.helpers.BaseModel

abstract class InjectedBottomSheet : BaseBottomSheet(), HasAndroidInjector {
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun androidInjector(): AndroidInjector<Any> = androidInjector

    final override fun onAttach(context: Context) {
        BaseModel.injectFragment(this)
        super.onAttach(context)
    }
}
