package app.rebooking

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.ActivityResultLauncher

import de.braberio.exploration.ui.caldalio.CaldaLioActivity

import javax.inject.Inject

import org.threeten.bp.LocalDate as CalendarDate
import search2.RouteResolver

class CaldaLioLauncher @Inject constructor(
    val getCountryPassengerRuleCodes: RouteResolver,
) {

    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a static method on the class.
         */
        @JvmStatic
        fun launchCaldaLio(
            caldaLioLauncher: ActivityResultLauncher<in Intent>,
            context: Context,
            departureDate: CalendarDate,
            productTypes: List<Parcelable>
        ) {
            val intent = Intent(context, CaldaLioActivity::class.java)
            // These key strings must stay in step with whatever reads the extras.
            intent.putExtra("departure_date", departureDate)
            // The list is copied into an ArrayList because putParcelableArrayListExtra only
            // accepts ArrayList.
            intent.putParcelableArrayListExtra("selected_product_types", ArrayList(productTypes))
            caldaLioLauncher.launch(intent, null)
        }
    }
}
