package app.selecttrips

import android.view.View
import app.selecttrips.viewmodel.SelectTripsViewModel

/** The select-trips screen's views: its [root] and the view model it shows. */
class SelectTripsBinding(val root: View) {
    var selectTripsVM: SelectTripsViewModel? = null
}
