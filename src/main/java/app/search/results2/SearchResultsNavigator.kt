/*
 * Drives navigation out of a search results screen. Search parameters are read from the activity's
 * intent once, at construction: search_params is required, and original_search_params is optional
 * and stays null when the key is absent. proceed() opens checkout, shows a snackbar asking for
 * tickets, or restarts the results with a minimum date. openDatePicker() restarts the results for
 * another departure day.
 */
package app.search.results2

import android.content.Intent
import android.view.View
import com.google.android.material.snackbar.Snackbar
import app.consent.ConsentHolder
import app.pkginfo.ChipBindingAdapter
import app.resource.ids.StringResources
import app.resources3.IdResources
import app.di.executors.BundleUtils
import app.search.model.ParcelableSearchParams
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import app.deeplink.ExternalNavigator as AddOrderUseCase
import highlight.TaskCompletion
import com.google.android.material.datepicker.MaterialDatePicker
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

class SearchResultsNavigator(
    val activity: SearchResultsActivity,
    addOrderUseCase: AddOrderUseCase,
    private val cart: ConsentHolder,
) {
    val searchParams: ParcelableSearchParams
    private val originalSearchParams: ParcelableSearchParams?

    init {
        // Both !! operators throw if the intent has no extras or no parcelable under
        // search_params, so the activity must be started with that extra.
        searchParams = BundleUtils.getParcelableCompat(
            activity.intent.extras!!,
            "search_params",
            ParcelableSearchParams::class.java
        )!!

        originalSearchParams = if (activity.intent.hasExtra("original_search_params"))
            BundleUtils.getParcelableCompat(
                activity.intent.extras!!,
                "original_search_params",
                ParcelableSearchParams::class.java
            )
        else
            null
    }

    fun proceed(minimumDate: org.threeten.bp.LocalDate) {
        // Checkout or the snackbar applies when there is no return date or isReturn is set. A
        // search that has a return date and isReturn false opens another results screen instead.
        if (searchParams.returnDate == null || searchParams.isReturn) {
            val cartModel = cart.current
            if (cartModel != null && cartModel.items.isNotEmpty()) {
                activity.startActivity(Intent(activity, CheckoutActivity::class.java))
            } else {
                val message = activity.getString(StringResources.search_result_toast_select_tickets)
                // Both view lookups must succeed: a missing container fails the !!, a missing
                // anchor throws IllegalArgumentException, and in either case no snackbar is shown.
                ChipBindingAdapter.createSnackbar(
                    activity.findViewById<View>(IdResources.asr_container)!!,
                    message
                ).apply {
                    duration = Snackbar.LENGTH_SHORT
                    // Anchor the message to the cart fragment container.
                    setAnchorView(
                        activity.findViewById<View>(IdResources.asr_cart_fragment_container) ?: throw IllegalArgumentException(
                            "Unable to find anchor view with id: ${IdResources.asr_cart_fragment_container}"
                        )
                    )
                    show()
                }
            }
        } else {
            // Prefers the original params over the current ones; either way, minimumDate is
            // applied before the new results screen starts.
            val returnSearchParams = originalSearchParams
            if (returnSearchParams != null) {
                val nextSearchParams = TaskCompletion.withMinimumDate(returnSearchParams, minimumDate)
                activity.startActivity(SearchResultsActivity.createIntent(activity, nextSearchParams))
            } else {
                val nextSearchParams = TaskCompletion.withMinimumDate(searchParams, minimumDate)
                activity.startActivity(SearchResultsActivity.createIntent(activity, nextSearchParams))
            }
        }
    }

    /**
     * Picks another departure date, preset to [date]; the results then open for the picked day in
     * place of these. The picker reports UTC midnight, so the day is read in UTC.
     */
    fun openDatePicker(date: LocalDate) {
        // The selection is the epoch millis of UTC midnight on date; for example, one day after
        // the epoch gives 86400000.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            .build()
        picker.addOnPositiveButtonClickListener { millis ->
            val picked = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
            // Only departureDate changes in the copy. finish() removes this screen, so going back
            // does not return to the previous day's results.
            activity.startActivity(SearchResultsActivity.createIntent(activity, searchParams.copy(departureDate = picked)))
            activity.finish()
        }
        picker.show(activity.supportFragmentManager, "departure_date_picker")
    }
}
