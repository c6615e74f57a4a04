/*
 * A bottom sheet that shows luggage size text taken from the required "luggage-info" argument,
 * bound through the view model into fragment_luggage_sizes. It fills the view model once and then
 * observes two channels: a state that opens a URL and dismisses, and actions that dismiss on
 * CLOSE.
 */
package app.luggage3

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil as BindingComponents
import app.injection3.InjectedBottomSheet
import app.lifecycle.observe
import app.ui.binding.FlsTitleBinding
import luggage.LuggageSizesAction
import ticket.resources.R

/**
 * Specific info about each kind of luggage
 */
class LuggageSizesFragment : InjectedBottomSheet() {
    lateinit var binding: FlsTitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindingComponents.inflate(inflater, R.layout.fragment_luggage_sizes, container, false)

        // Lets LiveData used by the layout update the views only while the view lifecycle is
        // active.
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.titleText.apply {
            // Needed so the link spans in the title text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Scoped to this fragment's viewModelStore, so the same instance returns after the view is
        // recreated.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[LuggageSizesViewModel::class]

        // A missing argument throws NullPointerException here.
        val luggageInfo = requireArguments().getString("luggage-info")!!
        val hasParent = parentFragment != null
        // Fill the view model only once, it survives view recreation
        if (!viewModel.initialized) {
            viewModel.initialized = true
            // Records whether the sheet sits inside another fragment, and only on the first fill.
            viewModel.parentFlag.set(hasParent)
            viewModel.luggageSizes.set(viewModel.safeUrlSpanParser.linkify(luggageInfo, true))
        }

        observe(viewModel.state) { state ->
            when (state) {
                is WebPageViewData.OpenPage -> {
                    // Opening a page also closes the sheet.
                    viewModel.safeUrlSpanParser.goToBrowserOrCustomTabs.openUrl(requireContext(), state.url, true)
                    dismiss()
                }
                else -> throw ClassCastException()
            }
        }

        // The title row's close button posts CLOSE, which dismisses the sheet.
        observe(viewModel.actions) { event ->
            if (event.getContentIfNotHandled() == LuggageSizesAction.CLOSE) {
                dismiss()
            }
        }

        binding.setItem(viewModel)

        return binding.root
    }
}
