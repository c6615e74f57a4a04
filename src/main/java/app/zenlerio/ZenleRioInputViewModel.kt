package app.zenlerio

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.state.JsonUtils2
import app.factory.DerivedCondition

/**
 * Mb way input view model.
 */
class ZenleRioInputViewModel(val analytics: ConsentRunner) : ViewModel() {

    /**
     * Source observed by [conditions2].
     */
    val eventSource = ObservableField<Any?>()

    /**
     * True once eventSource holds a payment method, which enables the submit button.
     */
    val isButtonEnabled = DerivedCondition(this, arrayOf(eventSource), 19)

    /**
     * MutableLiveData.
     */
    private val _liveData = MutableLiveData<Any?>()

    /**
     * Observable LiveData.
     */
    val liveData: LiveData<Any?> = _liveData

    /**
     * Conditions.
     */
    private val conditions2 = JsonUtils2.addCallback(eventSource) {
        // Setting value must happen on the main thread. The fragment goes on to pay only on the
        // submit button's event.
        _liveData.value = it.get()
    }

}
