package app.injection3

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheet
import injection.ActivityInjector
import app.analytics3.ComponentHolder
import dagger.android.HasAndroidInjector
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.helpers.BaseModel

abstract class InjectedBottomSheet : BaseBottomSheet(), HasAndroidInjector {
    lateinit var androidInjector: ComponentHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun androidInjector(): ActivityInjector = androidInjector

    /**
     * BaseModel.injectFragment runs before super.onAttach. Being final keeps subclasses from
     * changing this order.
     */
    final override fun onAttach(context: Context) {
        BaseModel.injectFragment(this)
        super.onAttach(context)
    }
}
