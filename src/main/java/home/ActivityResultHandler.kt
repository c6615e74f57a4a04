/*
 * Applies the results of screens launched from a HomeFragment back to its search mask, choosing
 * how to read each result by the resultType fixed at construction. Types 0 to 3 read extras
 * through BundleUtils, build new search criteria with BookingUtils or a data-class copy, then
 * store, emit and refresh them on the view model's searchMaskUiModel in that order. Type 4 acts on
 * a finished trip, either opening rebooking or restarting MainActivity on the tickets tab. Type 5
 * and any other value handle an update flow's outcome, tracked as IMMEDIATE or FLEXIBLE. For types
 * 0 to 4 a cancelled result clears empty search inputs.
 */
package home

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import update.UpdateMode
import app.autocomplete.AutoCompleteCity
import app.booking3.BookingUtils
import app.di.executors.BundleUtils
import app.compat.CompatHelper
import org.threeten.bp.LocalDate
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import app.rebooking.CaldaLioLauncher
import parcel.ParcelableCity
import app.rebook.RebookingUrl
import resources.R
import rules.ParcelableSelectedProductType
import rules.toSelectedList
import app.searchcriteria.SearchCriteriaCity
import app.trip.seats.TrackerConfig
import app.pkginfo.makeSnackbar
import java.io.Serializable

/**
 * One instance serves one launcher, so resultType must match what that launcher returns; every
 * branch casts the Any result to ActivityResult and throws ClassCastException otherwise.
 */
class ActivityResultHandler(
    val fragment: HomeFragment,
    val resultType: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (resultType) {
            // Product type selection: a missing data intent fails on the non-null assertion, and a
            // missing extra throws IllegalStateException through error().
            0 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        val viewModel = fragment.binding.viewModel!!
                        if (!result.data!!.hasExtra("selected_types_extra")) {
                            error("missing selected product types")
                        }
                        val productTypes = result.data!!.extras?.let {
                            BundleUtils.getArrayListCompat<ParcelableSelectedProductType>(it, "selected_types_extra")
                        }!!
                        val searchMaskUiModel = viewModel.searchMaskUiModel

                        // The copy replaces only selectedProductTypes and keeps every other
                        // criteria field as it was.
                        searchMaskUiModel.setSearchCriteria(
                            searchMaskUiModel.getSearchCriteria().copy(
                                selectedProductTypes = productTypes.toSelectedList(),
                            ),
                        )

                        // Emit takes no argument, so it can only publish what setSearchCriteria
                        // just stored; calling it earlier would publish the old criteria.
                        searchMaskUiModel.emitSearchCriteria()
                        searchMaskUiModel.refreshSearchFields()
                    }

                    // Result codes other than OK and CANCELED match no case and are ignored.
                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.clearEmptySearchInputs()
                    }
                }
            }

            // A combined result carrying origin, destination, product types and departure date,
            // applied as one update.
            1 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        // Posting defers the scroll to the scroll view's queue, so it runs after
                        // the work already pending there.
                        fragment.binding.scrollView.post {
                            fragment.binding.scrollView.smoothScrollTo(0, 0)
                        }

                        val viewModel = fragment.binding.viewModel!!
                        val origin = result.data!!.extras?.let {
                            BundleUtils.getParcelableCompat(it, "origin_city", ParcelableCity::class.java)
                        }
                        val destination = result.data!!.extras?.let {
                            BundleUtils.getParcelableCompat(it, "destination_city", ParcelableCity::class.java)
                        }

                        // Both cities must be readable; if either is missing nothing is changed
                        // and an error snackbar is shown instead.
                        if (origin != null && destination != null) {
                            val initial = viewModel.searchMaskUiModel.getSearchCriteria()

                            // Origin is applied first and destination is applied to that result,
                            // so the destination change sees the new origin; both receive
                            // fragment.invalidateProductTypes.
                            val withOrigin = BookingUtils.changeOrigin(
                                initial,
                                SearchCriteriaCity(origin.name, origin.id, origin.uid, origin.slug, origin.countryCode, origin.subdivisionCode, origin.timeZoneOffsetInSeconds),
                                fragment.invalidateProductTypes,
                            )

                            val withDestination = BookingUtils.changeDestination(
                                withOrigin,
                                SearchCriteriaCity(destination.name, destination.id, destination.uid, destination.slug, destination.countryCode, destination.subdivisionCode, destination.timeZoneOffsetInSeconds),
                                fragment.invalidateProductTypes,
                            )

                            // Even with both cities present, a missing product type list throws on
                            // the non-null assertion.
                            val productTypes = result.data!!.extras?.let {
                                BundleUtils.getArrayListCompat<ParcelableSelectedProductType>(it, "selected_product_types")
                            }!!
                            val withSelectedProductTypes = withDestination.copy(
                                selectedProductTypes = productTypes.toSelectedList()
                            )

                            val dateExtras = result.data!!.extras
                            // On SDK 34 and above CompatHelper reads the date; below it a plain
                            // getSerializable is cast, and any value that is not a LocalDate
                            // becomes null.
                            val departureDate: Serializable? = if (dateExtras != null) {
                                if (Build.VERSION.SDK_INT >= 34) {
                                    CompatHelper.getDepartureDate(dateExtras)
                                } else {
                                    dateExtras.getSerializable("departure_date") as? LocalDate
                                }
                            } else {
                                null
                            }

                            // A missing date throws here on the non-null assertion; otherwise the
                            // clamped criteria replace the stored ones.
                            val updated = BookingUtils.clampDepartureDate(withSelectedProductTypes, departureDate!! as LocalDate)

                            viewModel.searchMaskUiModel.setSearchCriteria(updated)
                            viewModel.searchMaskUiModel.emitSearchCriteria()
                            viewModel.searchMaskUiModel.refreshSearchFields()
                            // A second emit, queued on the view, runs after the immediate one and
                            // after the work already posted to the main thread.
                            fragment.requireView().post { viewModel.searchMaskUiModel.emitSearchCriteria() }
                        } else {
                            // The snackbar's duration is set to -1 before show.
                            fragment.getString(R.string.error_wrong_response_format)
                                .let { fragment.requireView().makeSnackbar(it) }
                                .apply { duration = -1 }
                                .show()
                        }
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.clearEmptySearchInputs()
                    }
                }
            }

            // Origin selection: when clauses are checked in order, so the null-data case is tested
            // before result.data!! is dereferenced in the next clause.
            2 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK && result.data == null -> {
                        val viewModel = fragment.binding.viewModel!!
                        val currentSearchCriteria = viewModel.searchMaskUiModel.getSearchCriteria()

                        // The fragment is notified before the map is launched through
                        // caldaLioLauncher.
                        fragment.onCaldaLioRequested()
                        val context = fragment.requireContext()
                        // The map's result comes back through caldaLioLauncher, which reads the
                        // cities chosen on it.
                        CaldaLioLauncher.launchCaldaLio(
                            fragment.caldaLioLauncher,
                            context,
                            currentSearchCriteria.departureDate,
                            currentSearchCriteria.selectedProductTypes,
                        )
                    }

                    // Reached only with RESULT_OK and non-null data; data without selected_city
                    // matches nothing and leaves the criteria unchanged.
                    result.resultCode == Activity.RESULT_OK && result.data!!.hasExtra("selected_city") -> {
                        val viewModel = fragment.binding.viewModel!!
                        val selectedCity = result.data!!.extras?.let {
                            BundleUtils.getParcelableCompat(it, "selected_city", AutoCompleteCity::class.java)
                        }!!
                        val searchMaskUiModel = viewModel.searchMaskUiModel
                        val searchCriteria = searchMaskUiModel.getSearchCriteria()

                        // The autocomplete city's legacyId and uuid fill the id and uid slots of
                        // SearchCriteriaCity.
                        searchMaskUiModel.setSearchCriteria(
                            BookingUtils.changeOrigin(
                                searchCriteria,
                                SearchCriteriaCity(selectedCity.name, selectedCity.legacyId, selectedCity.uuid, selectedCity.slug, selectedCity.countryCode, selectedCity.subdivisionCode, selectedCity.timeZoneOffsetInSeconds),
                                fragment.invalidateProductTypes,
                            ),
                        )

                        searchMaskUiModel.emitSearchCriteria()
                        searchMaskUiModel.refreshSearchFields()
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.clearEmptySearchInputs()
                    }
                }
            }

            // Same flow as the origin branch, but the chosen city becomes the destination.
            3 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK && result.data == null -> {
                        val viewModel = fragment.binding.viewModel!!
                        val currentSearchCriteria = viewModel.searchMaskUiModel.getSearchCriteria()

                        fragment.onCaldaLioRequested()
                        val context = fragment.requireContext()
                        CaldaLioLauncher.launchCaldaLio(
                            fragment.caldaLioLauncher,
                            context,
                            currentSearchCriteria.departureDate,
                            currentSearchCriteria.selectedProductTypes,
                        )
                    }

                    result.resultCode == Activity.RESULT_OK && result.data!!.hasExtra("selected_city") -> {
                        val viewModel = fragment.binding.viewModel!!
                        val selectedCity = result.data!!.extras?.let {
                            BundleUtils.getParcelableCompat(it, "selected_city", AutoCompleteCity::class.java)
                        }!!
                        val searchMaskUiModel = viewModel.searchMaskUiModel
                        val searchCriteria = searchMaskUiModel.getSearchCriteria()

                        // Only the destination changes; invalidateProductTypes is passed as in the
                        // other city updates.
                        searchMaskUiModel.setSearchCriteria(
                            BookingUtils.changeDestination(
                                searchCriteria,
                                SearchCriteriaCity(selectedCity.name, selectedCity.legacyId, selectedCity.uuid, selectedCity.slug, selectedCity.countryCode, selectedCity.subdivisionCode, selectedCity.timeZoneOffsetInSeconds),
                                fragment.invalidateProductTypes,
                            ),
                        )

                        searchMaskUiModel.emitSearchCriteria()
                        searchMaskUiModel.refreshSearchFields()
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.clearEmptySearchInputs()
                    }
                }
            }

            // Trip action result: with null data the safe call yields null, and null or an unknown
            // action string does nothing.
            4 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        when (result.data?.getStringExtra("order_trip_action")) {
                            "order_trip_action_rebooking" -> {
                                // A rebooking action without a rebooking_url extra throws on the
                                // non-null assertion.
                                val rebookingUrl = result.data!!.extras?.let {
                                    BundleUtils.getParcelableCompat(it, "rebooking_url", RebookingUrl::class.java)
                                }!!
                                fragment.externalNavigator.openRebooking(
                                    fragment.requireActivity(),
                                    rebookingUrl,
                                )
                            }

                            "order_trip_action_updated" -> {
                                // Reading the lateinit navigator fails fast if it was never injected.
                                fragment.externalNavigator
                                // Used both to build the intent and to finish the current screen.
                                val activity = fragment.requireActivity()
                                val intent = MainActivityIntents.createTabIntent(activity, MainActivity.TabPosition.TAB_POSITION_MYTICKETS).apply {
                                    // NEW_TASK with CLEAR_TASK removes the existing task, so the
                                    // new MainActivity on the tickets tab becomes its root.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                activity.startActivity(intent)
                                // Finishing after startActivity closes this screen once the
                                // replacement has been requested.
                                activity.finish()
                            }
                        }
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.clearEmptySearchInputs()
                    }
                }
            }

            // Update flow outcome in IMMEDIATE mode: OK clears the dismissed soft update, while
            // cancel and code 1 are tracked with 12 and 13.
            5 -> {
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        fragment.clearDismissedSoftUpdate()
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.analyticsTracker.track(TrackerConfig(UpdateMode.IMMEDIATE, 12))
                    }

                    // 1 is the value of Activity.RESULT_FIRST_USER, so this checks a code other
                    // than the standard OK and CANCELED.
                    result.resultCode == 1 -> {
                        fragment.analyticsTracker.track(TrackerConfig(UpdateMode.IMMEDIATE, 13))
                    }
                }
            }

            else -> {
                // Every resultType not handled above, including negative values, lands here and is
                // tracked as FLEXIBLE.
                result as ActivityResult
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        fragment.clearDismissedSoftUpdate()
                    }

                    result.resultCode == Activity.RESULT_CANCELED -> {
                        fragment.analyticsTracker.track(TrackerConfig(UpdateMode.FLEXIBLE, 12))
                    }

                    result.resultCode == 1 -> {
                        fragment.analyticsTracker.track(TrackerConfig(UpdateMode.FLEXIBLE, 13))
                    }
                }
            }
        }
    }
}
