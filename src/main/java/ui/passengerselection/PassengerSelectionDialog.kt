/*
 * Bottom sheet that lists the passengers from a PaxSelectionConfig argument and closes once one is
 * picked. onCreateView binds the layout and seeds the view model once. It then observes the view
 * model's passenger list and selection events through SeatingCallback, which either fills the
 * adapter or shows a message and dismisses.
 */
package ui.passengerselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.AbstractPassengerListBinding
import app.injection3.InjectedBottomSheet
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.model.PaxSelectionConfig
import app.notification2.MultiHolder
import app.country.ui.DiffCallback
import app.ui.callbacks.DispatchingCallback
import passenger.PaxItemViewType
import passenger.PassengerLabel
import layouts.LayoutIds
import utils.unsafeLazy

class PassengerSelectionDialog : InjectedBottomSheet() {
    /**
     * Created on first use and kept for the life of the dialog instance, so a recreated view
     * reuses the same adapter.
     */
    val passengerAdapter = unsafeLazy { PaxItemViewType(DiffCallback(12)) }
    /**
     * Optional host whose target fragment's view shows the selection message; cleared in
     * onDestroyView.
     */
    var dialogHolder: MultiHolder? = null
    private lateinit var binding: AbstractPassengerListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_pax_selection, group, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = passengerAdapter.value

        val vm = ViewModelProvider(
            viewModelStore, viewModelFactory, defaultViewModelCreationExtras
        )[PassengerSelectionViewModel::class.java]
        val arguments = requireArguments()
        // The argument is required: a missing config throws here.
        val config = BundleCompat.getParcelable(
            arguments, ARG_GENDER_SEATING_CONFIG, PaxSelectionConfig::class.java
        )!!

        // The view model outlives view recreation, so the header and list are seeded only on the
        // first onCreateView.
        if (!vm.initialized) {
            vm.initialized = true
            vm.header.update(
                config.seatLabel, config.seatCategoryTitle, config.price, config.genderConstraint
            )
            // Each label gets a callback built around the view model's onSelected, which is how a
            // tap reaches selection.
            vm.mutablePassengers.value = config.passengers.map { pax ->
                PassengerLabel(
                    pax, config.genderConstraint,
                    DispatchingCallback(1, vm, PassengerSelectionViewModel::class.java, "onSelected", "onSelected(Lapp/model/ParcelablePassenger;)V", 0, 2),
                    vm.getFormattedPassengerName
                )
            }

        }
        observe(vm.passengers, SeatingCallback(this, PASSENGERS_SET))
        observeEvent(vm.events, SeatingCallback(this, PASSENGER_SELECTED))
        binding.viewModel = vm
        return binding.root
    }

    override fun onDestroyView() {
        dialogHolder = null
        super.onDestroyView()
    }

    private companion object {
        const val PASSENGERS_SET = 0
        const val PASSENGER_SELECTED = 1
        const val ARG_GENDER_SEATING_CONFIG = "arg_gender_seating_config"
    }
}
