/*
 * Shows the passenger details screen. It inflates the form, installs the toolbar as the action bar
 * and binds a PassengerDetailsViewModel. The view model's navigation events and passenger trips go
 * to PassengerEffectHandler instances. Back presses, including the toolbar's up arrow, run through
 * one OnBackPressedCallback that feeds DiscardChanges to a handler built the same way as the
 * navigation one. Any fragment result under the exit dialog key finishes the host activity.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import checkout.passenger.DiscardChanges
import checkout.passenger.PassengerDetailsViewModel
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.resource.ids.StringResources
import app.toolbar.applyToolbarStyle
import app.ui.binding3.ContactInfoBinding
import app.cart6.Layout2
import de.braberio.checkout.ui.suggestion.pax.ScrollToTopLinearLayoutManager
import javax.inject.Inject

class PassengerFragment : InjectedFragment() {

    lateinit var binding: ContactInfoBinding

    @Inject
    lateinit var passengerNavigator: ActivityHolder

    @Inject
    lateinit var passengerAdapter: ViewTypeAdapter

    @Inject
    lateinit var analytics: ConsentRunner

    /**
     * Created disabled. onAttach turns it on and onDetach turns it off, so it handles back presses
     * only while this fragment is attached and its view is registered with the dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            PassengerEffectHandler(this@PassengerFragment, 1)(DiscardChanges)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backPressedCallback.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            Layout2.fragment_passenger,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed and a recreated view adds it again without a duplicate.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(binding.validator.toolbar)
            supportActionBar?.apply {
                setDisplayOptions(
                    ActionBar.DISPLAY_HOME_AS_UP or
                            ActionBar.DISPLAY_SHOW_TITLE
                )
                title = getText(StringResources.action_bar_title_passengers_screen)
            }
        }

        binding.validator.toolbar.applyToolbarStyle()
        // Routes the up arrow through the dispatcher instead of finishing directly, so it reaches
        // backPressedCallback and behaves like the system back button.
        binding.validator.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The result bundle is ignored: any result posted under this key finishes the activity,
        // whichever button was chosen.
        setFragmentResultListener(EXIT_DIALOG_REQUEST_KEY) { _, _ -> requireActivity().finish() }
        binding.suggestionList.adapter = passengerAdapter

        val viewModel = ViewModelProvider(this, viewModelFactory)[PassengerDetailsViewModel::class.java]
        // Sets up the form items once per view model instance
        viewModel.initialize()
        observeEvent(viewModel.navigation, PassengerEffectHandler(this, 1))
        observe(viewModel.passengerTrips, PassengerEffectHandler(this, 0))
        observe(viewModel.scrollPosition) { binding.suggestionList.smoothScrollToPosition(it) }
        binding.setModel(viewModel)

        binding.suggestionList.layoutManager = context?.let { ScrollToTopLinearLayoutManager(it) }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Posted so the scroll runs after the current layout pass, once the list is laid out,
        // which brings it back to the top each time the screen resumes.
        requireView().post { binding.suggestionList.smoothScrollToPosition(0) }
    }

    companion object {
        private const val EXIT_DIALOG_REQUEST_KEY = "exit_dialog_request_key"
    }
}
