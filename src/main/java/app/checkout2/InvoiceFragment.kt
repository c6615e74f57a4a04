/*
 * Shows the invoice address form. It inflates the data-bound layout, makes the toolbar the
 * activity's action bar, gets InvoiceViewModel from this fragment's view model store, and fills
 * its fields from the stored invoice data before binding. Back presses go through
 * backPressedCallback, which is enabled from attach to detach and registered against the view
 * lifecycle. Toolbar navigation clicks, the exit dialog result and view model events are passed to
 * small handler objects. Each resume posts SwitchRunnable kind 12 to the view's queue.
 */
package app.checkout2

import app.payment.adyen.ActionHandler
import app.payment.adyen.SwitchRunnable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.ui.widgets2.AutoCompleteTextViewData
import app.welvolia.BackPressedHandler
import clicks.ClickAction
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.ui.binding3.FormFieldsBinding
import app.checkout3.InvoiceViewModel
import app.cart6.Layout2
import app.lifecycle.observeEvent as observe
import picker.PickerCountry
import app.resource.ids.StringResources
import app.resource.ids.ValueResourceIds
import app.search.results.FragmentResultListener
import java.util.Locale

class InvoiceFragment : InjectedFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FormFieldsBinding
    /**
     * Created once per fragment, so the same callback is registered again for each new view.
     */
    val backPressedCallback = BackPressedHandler(8, this)
    lateinit var viewModel: InvoiceViewModel
    lateinit var analytics: ConsentRunner
    /** The invoice screen that shows this form: its country picker and result go through it. */
    lateinit var invoiceNavigator: InvoiceActivityHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backPressedCallback.isEnabled = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = DataBindingUtil.inflate<FormFieldsBinding>(inflater, Layout2.fragment_invoice, container, false)
        this.binding = binding
        // Using the view lifecycle owner stops bound LiveData updates once the view is destroyed.
        this.binding.setLifecycleOwner(getViewLifecycleOwner())

        // Registered against the view lifecycle, so the callback is removed with the view and
        // added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), backPressedCallback)

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(this.binding.headerLayout.toolbar)
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) {
            actionBar.displayOptions = 12
            actionBar.title = activity.getText(StringResources.action_bar_title_payment_data_invoice)
            actionBar.setHomeActionContentDescription(StringResources.accessibility_close_screen)
        }
        this.binding.headerLayout.toolbar.setNavigationOnClickListener(ClickAction(18, this))

        // The exit dialog must set its result under this exact key, or the listener never fires.
        setFragmentResultListener("exit_dialog_request_key") { key, result -> FragmentResultListener(3, this).invoke(key, result) }

        val browseResources = getResources()
        val types = browseResources.getStringArray(ValueResourceIds.payment_info_person_type_titles)

        val b = this.binding
        // Scoped to this fragment's store, so the same view model instance is returned when the
        // view is recreated.
        val formViewModel = ViewModelProvider(
            getViewModelStore(),
            viewModelFactory,
            defaultViewModelCreationExtras
        ).get(InvoiceViewModel::class)

        val viewModel = formViewModel
        val typeList = ArrayList<AutoCompleteTextViewData>(types.size)
        // Each title is used as both values of its item.
        for (typeTitle in types) {
            typeList.add(AutoCompleteTextViewData(typeTitle, typeTitle))
        }
        viewModel.personTypes.addAll(typeList)

        val h = formViewModel.invoiceData
        val countryName = formViewModel.getCountryName.invoke(h.countryCode)
        // Locale.ROOT keeps the lowercasing independent of the device locale. For example, IT
        // becomes it, not the dotless form a Turkish locale would produce.
        val flagUrl = "https://flags.example/static/2.0.0/png/" +
                h.countryCode.lowercase(Locale.ROOT) + "-72.png"
        val pickerData = PickerCountry(h.countryCode, countryName, flagUrl, null, null)

        // addressType.id indexes the title array, so every id must stay within the bounds of
        // payment_info_person_type_titles.
        formViewModel.personType.set(types[formViewModel.addressType.id])
        // Built from the title just set, so this must come after personType is assigned.
        formViewModel.personTypeDescription.set(
            formViewModel.getStringFromResId.getFormattedString(
                StringResources.accessibility_person_type,
                formViewModel.personType.get()
            )
        )
        // Both calls use the same address type id as the title above, so the hint and the company
        // field match the shown type.
        formViewModel.showAddressHint(formViewModel.addressType.id)
        formViewModel.updateCompanyVisibility(formViewModel.addressType.id)
        formViewModel.selectedCountry.set(pickerData)
        // Null names become empty text; the other fields are set exactly as stored.
        formViewModel.firstName.set(h.name ?: "")
        formViewModel.lastName.set(h.lastName ?: "")
        formViewModel.street.set(h.address)
        formViewModel.additionalInfo.set(h.additionalAddressOrCompanyName)
        formViewModel.zipCode.set(h.zipCode)
        formViewModel.city.set(h.city)
        formViewModel.taxNumber.set(h.taxNumber)

        // Each event from the view model is handled by ActionHandler kind 20 with this fragment.
        observe(formViewModel.events, ActionHandler(20, this))

        // Bound only after every field is filled, so the first render already shows the prefilled
        // values.
        b.setViewModel(formViewModel)

        return this.binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Once disabled, the callback no longer intercepts back presses after the fragment has
        // left its activity.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the runnable until a later pass of the main thread's message loop, after
        // onResume returns.
        requireView().post(SwitchRunnable(12, this))
    }
}
