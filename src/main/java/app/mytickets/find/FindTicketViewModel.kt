package app.mytickets.find

import android.util.Pair
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.order.notifications.OrderFetcher
import app.order.notifications.OrderSyncer
import app.phone.validation.PhoneNumberPatternHolder
import app.resource.ids.StringResources
import findticket.ReturnOrOpenExternal
import kotlinx.coroutines.CoroutineDispatcher
import theme.StringResolver

/**
 * State of the find-ticket screen: the booking number and contact fields with their errors, the
 * loading flag and the lookup's error message. A lookup finds one order by its number and the
 * contact, by the number and hash of a PDF link, or syncs the orders of a set of uids.
 */
class FindTicketViewModel(
    val analytics: ConsentRunner,
    val stringProvider: StringResolver,
    val phoneNumberValidator: PhoneNumberPatternHolder,
    val orderFetcher: OrderFetcher,
    val ticketFetcher: OrderSyncer,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val bookingNumber: MutableState<String> = mutableStateOf("")
    val contactInformation: MutableState<String> = mutableStateOf("")
    val isBookingNumberError: MutableState<Boolean> = mutableStateOf(false)
    val bookingNumberError: MutableState<String> = mutableStateOf("")
    val isContactInformationError: MutableState<Boolean> = mutableStateOf(false)
    val contactInformationError: MutableState<String> = mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String> = mutableStateOf("")

    /** The find button is enabled while no lookup runs. */
    val formState: State<Boolean> = derivedStateOf { !isLoading.value }

    private val mutableUiEvents = MutableLiveData<ViewModelUiEvent>()
    val uiEvents: LiveData<ViewModelUiEvent> = mutableUiEvents

    fun updateContactInformation(value: String) {
        contactInformation.value = value
    }

    /** Keeps digits only. For example, "12-345 67" becomes "1234567". */
    fun updateBookingNumber(value: String) {
        bookingNumber.value = value.filter { it.isDigit() }
    }

    suspend fun findTicket(bookingNumber: String, contactInformation: String) {
        fetchBookingCoroutine(this, bookingNumber, contactInformation)
    }

    /** [pdfLink] holds the order number and the download hash of a ticket's PDF link. */
    suspend fun fetchTicketsByPdf(pdfLink: Pair<String, String>) {
        fetchBookingCoroutine(this, pdfLink.first, pdfLink.second)
    }

    suspend fun fetchTickets(uids: Set<String>) {
        fetchTicketsCoroutine(this, uids)
    }

    fun onFindSuccess(hasItems: Boolean, orderNumber: String) {
        isLoading.value = false
        if (hasItems) {
            errorMessage.value = ""
            // The lookup ends on the view model's (background) dispatcher; the event reaches the screen on the main thread.
            mutableUiEvents.postValue(ReturnOrOpenExternal)
        } else {
            errorMessage.value = stringProvider.getStringResource(StringResources.mytickets_no_tickets)
        }
    }

    fun onFindError(error: String, orderNumber: String) {
        isLoading.value = false
        errorMessage.value = error
    }
}
