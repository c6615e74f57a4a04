/*
 * A multi-purpose listener: the integer mId picks the behaviour and v holds the object that
 * behaviour works on. As an InverseBindingListener, onChange copies a widget's current state back
 * into an observable on the matching binding's view model. As a city-picker callback, it posts a
 * departure-city event to the search mask, and when built from a Context it exposes a manifest
 * metadata flag. Each constructor fixes mId and the type of v, so callers must pair the
 * constructor with the member they use, or the casts fail.
 */
package app.payment8

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import androidx.databinding.InverseBindingListener
import app.layout3.Dispatcher as TaggedListener
import app.storage.KeyValueStorage
import app.event.ConsumableEvent
import app.form.bindings.CheckboxInputBindingImpl
import app.form.bindings.TextInputBinding
import app.legacy.LegacyHandler
import app.platform.PlatformHandler
import app.ui.binding2.SearchMaskBinding as SearchMaskFragment
import search.navigation.OnCityFromClickedListener as CityFromClickCallback
import search.navigation.PickDepartureCity as CityFromClicked
import app.ui.widgets2.FcpCountryListBinding as LabeledInputBindingImpl
import app.ui.binding3.PaymentAddressBinding
import app.ui.binding3.VoucherPaymentBaseBinding
import de.braberio.search.ui.searchmask.CityPickerView

class TaggedCallback : InverseBindingListener, CityFromClickCallback {
    /**
     * Selects the onChange branch. The constructors set it to the given id, to 7 for storage, to
     * 12 for metadata, or to the capacity value itself.
     */
    val mId: Int
    var v: Any? = null

    constructor(mId: Int, v: Any?) {
        this.mId = mId
        this.v = v
    }

    constructor(storage: KeyValueStorage) {
        mId = 7
        v = storage
    }

    /**
     * The argument is both the id and the selector: 5 gets a SparseArray with room for 10 entries,
     * 6 leaves v null, and any other value gets a handler chosen by API level, with API 28 as the
     * cut-off.
     */
    constructor(capacity: Int) {
        mId = capacity
        when (capacity) {
            5 -> v = SparseArray<Any?>(10)
            6 -> {}
            else -> v = if (Build.VERSION.SDK_INT >= 28) PlatformHandler(27) else LegacyHandler(28)
        }
    }

    constructor(context: Context) {
        mId = 12
        // metaData is null when the manifest declares none,
        // and Bundle.EMPTY keeps the getter below working in that case.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        v = metaData ?: Bundle.EMPTY
    }

    override fun onCityFromClicked() {
        // v must be a CityPickerView. Nothing is posted if it has no listener or if the search
        // mask has no view model.
        val listener = (v as CityPickerView).onCityFromClickedListener
        if (listener != null) {
            // The listener must be a TaggedListener whose target is the search mask binding, or
            // the casts throw ClassCastException.
            val searchViewModel = ((listener as TaggedListener).target as SearchMaskFragment).viewModel
            if (searchViewModel != null) {
                searchViewModel.eventSource.setValue(ConsumableEvent(CityFromClicked))
            }
        }
    }

    /**
     * Each branch casts v to the binding it expects and reads the widget before checking the view
     * model, so a null view model drops the value. A v of the wrong type throws
     * ClassCastException.
     */
    override fun onChange() {
        when (mId) {
            0 -> {
                val binding = v as AdyenComponentBinding
                val checked = binding.switchView.isChecked
                if (binding.viewModel != null) {
                    val variable = binding.viewModel!!.reservationTimer
                    variable?.set(checked)
                }
                return
            }

            2 -> {
                val binding = v as LabeledInputBindingImpl
                val `val` = app.delegate.TripUtils.getTextString(binding.searchInput)
                if (binding.viewModel != null) {
                    val x = binding.viewModel!!.searchQuery
                    x?.set(`val`)
                }
                return
            }

            9 -> {
                val binding = v as TextInputBinding
                val `val` = app.delegate.TripUtils.getTextString(binding.inputField)
                if (binding.viewModel != null) {
                    val d = binding.viewModel!!.text
                    d?.set(`val`)
                }
                return
            }

            15 -> {
                // The invoice address form's first name field.
                val binding = v as PaymentAddressBinding
                val firstName = app.delegate.TripUtils.getTextString(binding.firstNameInput)
                // The ?. chain skips the write when the view model or its firstName field is null.
                binding.viewModel?.firstName?.set(firstName)
                return
            }

            10 -> {
                val binding = v as CheckboxInputBindingImpl
                val checked = binding.checkBox.isChecked
                if (binding.viewModel != null) {
                    val v = binding.viewModel!!.checked
                    v?.set(checked)
                }
                return
            }

            else -> {
                // Any id not matched above, including 7 and 12, lands here, so v must then be the
                // payment step's binding (11): its save-payment switch goes to the save toggle.
                val binding = v as VoucherPaymentBaseBinding
                val checked = binding.switchView.isChecked
                if (binding.viewModel != null) {
                    val bank = binding.viewModel!!.savePaymentUiModel
                    // The save-payment ui model and its state may each be null, and either case
                    // skips the write.
                    if (bank != null) {
                        val rcyId = bank.shouldSavePaymentState
                        rcyId?.set(checked)
                    }
                }
                return
            }
        }
    }

    /**
     * Returns null rather than false when the key is absent, so callers can tell an unset flag
     * from a disabled one. v must be a Bundle, as the Context constructor provides.
     */
    val firebaseSessionsEnabled: Boolean?
        get() {
            val `object` = v as Bundle
            return if (`object`.containsKey("firebase_sessions_enabled")) {
                `object`.getBoolean("firebase_sessions_enabled")
            } else {
                null
            }
        }
}
