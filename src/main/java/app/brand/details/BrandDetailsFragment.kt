/*
 * Shows one brand in a bottom sheet that opens expanded, bound to a BrandDetailsViewModel. The
 * view model is filled in one of two ways: a brand id loaded in its own scope, or a parcelled
 * BrandItem. Any event from the view model dismisses the sheet. The launch arguments must hold one
 * of the two keys, or view creation throws.
 */
package app.brand.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ui.binding2.BrandDialogBaseBinding
import app.brand.item.BrandItem
import app.injection3.InjectedBottomSheet
import app.lifecycle.observe
import app.resource.ids.StringResources
import app.di.executors.getParcelableCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Bottom sheet with the details of a single brand, either loaded by its id or taken
 * from a search result item.
 */
class BrandDetailsFragment : InjectedBottomSheet() {

    lateinit var binding: BrandDialogBaseBinding
    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    private val launchArguments by lazy {
        requireArguments()
    }

    @Override
    override fun onCreateDialog(
            savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetExpandListener())
        dialog.setTitle(StringResources.trip_detail_title)
        return dialog
    }

    @Override
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Gives the binding the view lifecycle, so observable fields stop updating once the view
        // is destroyed.
        binding = BrandDialogBaseBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        // Inject ViewModel.
        val viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BrandDetailsViewModel::class.java)

        // Handle the fragment launch arguments.
        val arguments = launchArguments
        // The id key is checked first, so when both keys are present the brand is loaded rather
        // than taken from the item.
        if (arguments.containsKey("order_trip_brand_id")) {
            val brandUuid = arguments.getString("order_trip_brand_id")!!
            // The progress bar is shown before the load starts. The loader hides it again on
            // success or failure.
            viewModel.shouldShowProgressBar.set(true)
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                viewModel.BrandDetailsLoader(brandUuid)
            }
        } else if (arguments.containsKey("search_result_brand_item")) {
            val brand = arguments.getParcelableCompat("search_result_brand_item", BrandItem::class.java)!!
            // The back button is shown only when the arguments ask for it, and defaults to false.
            val showBackButton =
                requireArguments().getBoolean("show_back_button", false)

            viewModel.showBrand(brand, showBackButton)
        } else {
            throw IllegalArgumentException(
                "Arguments should contain either order_trip_brand_id or " +
                    "search_result_brand_item"
            )
        }

        observe(this, viewModel.events) { dismiss() }

        // Assigned after the view model state is prepared, so the first bind already sees it.
        binding.viewModel = viewModel

        return binding.root
    }

}
