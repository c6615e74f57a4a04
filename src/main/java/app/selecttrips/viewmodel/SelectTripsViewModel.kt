package app.selecttrips.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent

/** The select-trips screen's state: its one-off navigation, e.g. closing after the exit dialog. */
class SelectTripsViewModel : ViewModel() {
    val navigation = MutableLiveData<ConsumableEvent<SelectTripsNavigation>>()
}
