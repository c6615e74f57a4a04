/*
 * Shows a city picker by putting one CityPickerFragment into the activity's container. The
 * fragment's arguments are copied from the launching intent's extras: an optional city uid, a
 * search hint int, a departure flag and an exploration-map flag. The transaction runs only on a
 * fresh start, because after recreation the fragment manager restores the fragment with the
 * arguments it already has.
 */
package de.braberio.connections.ui.autocomplete.city

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.base.InjectingActivity
import app.binding.FragmentContainerViewBinding as ActivityCityPickerBinding
import app.city.CityPickerActivityHolder
import app.city.CityPickerFragment
import app.resources.R

class CityPickerActivity : InjectingActivity() {

    /**
     * Must be assigned before onCreate reaches the fresh-start branch, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: CityPickerActivityHolder

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ActivityCityPickerBinding>(
            this,
            R.layout.activity_city_picker
        )
        // Skipped on recreation so a second fragment is not stacked on the one the fragment
        // manager restores.
        if (savedInstanceState == null) {
            val navigator = navigator
            var departureCityUid: String? = null
            // The extras!! calls throw if the intent has no extras at all. The uid is copied only
            // when its key is present, so an absent key leaves it out of the arguments.
            if (intent.extras!!.containsKey(CITY_UID_INTENT_KEY)) {
                departureCityUid =
                    intent.extras!!.getString(CITY_UID_INTENT_KEY)
            }
            // Missing keys fall back to Bundle defaults: 0 for the hint and false for both flags.
            val searchHint = intent.extras!!.getInt(SEARCH_TEXT_INTENT_KEY)
            val departure = intent.extras!!.getBoolean(IS_DEPARTURE_INTENT_KEY)
            val isCalledFromCaldaLio = intent.extras!!.getBoolean(
                IS_CALLED_FROM_EXPLORATION_MAP
            )
            val fragment: Fragment = CityPickerFragment()
            val args = Bundle()
            if (departureCityUid != null) {
                args.putString(CITY_UID_INTENT_KEY, departureCityUid)
            }
            args.putInt(SEARCH_TEXT_INTENT_KEY, searchHint)
            args.putBoolean(IS_DEPARTURE_INTENT_KEY, departure)
            args.putBoolean(
                IS_CALLED_FROM_EXPLORATION_MAP,
                isCalledFromCaldaLio
            )
            fragment.setArguments(args)
            // The replace goes through navigator.activity's fragment manager, not through a
            // manager taken from this activity directly.
            val fragmentManager = navigator.activity.supportFragmentManager
            fragmentManager.beginTransaction()
                .replace(R.id.acp_fragment_container, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        const val SEARCH_TEXT_INTENT_KEY = "search_text"
        /**
         * These three keys are private, so only this class reads or writes them, while
         * SEARCH_TEXT_INTENT_KEY and FRAGMENT_TAG are public.
         */
        private const val CITY_UID_INTENT_KEY = "departure_city_uid"
        private const val IS_DEPARTURE_INTENT_KEY = "is_departure"
        private const val IS_CALLED_FROM_EXPLORATION_MAP =
            "is_called_from_exploration_map"
        const val FRAGMENT_TAG = "CityPickerFragment"
    }
}
