package app.selecttrips

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.selecttrips.viewmodel.SelectTripsViewModel

/**
 * The screen where a booking's trips are picked. Its view model's navigation closes it: the
 * activity gets the result type (and data, under "data") and finishes.
 */
class SelectTripsFragment : Fragment() {
    lateinit var binding: SelectTripsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectTripsBinding(FrameLayout(inflater.context))
        val viewModel = ViewModelProvider(this)[SelectTripsViewModel::class.java]
        binding.selectTripsVM = viewModel
        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            val close = event.getContentIfNotHandled() ?: return@observe
            val activity = requireActivity()
            activity.setResult(close.resultType, close.data?.let { Intent().putExtra("data", it) })
            activity.finish()
        }
        return binding.root
    }
}
