/*
 * Drives the ticket list: public methods either post ConsumableEvent actions for the UI or launch
 * the package's job functions on ioDispatcher. loadAllTrips syncs upcoming orders and then calls
 * refreshTrips, which rebuilds tripItems; successful delete and fetch jobs also call refreshTrips.
 * Most jobs clear one of the busy flags that actionBusy is built from, and results go out with
 * postValue since jobs run off the main thread.
 */
package app.tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.databinding.Observable
import remoteconfig.RemoteConfig2
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.factory.DerivedCondition
import androidx.databinding.ObservableBoolean as ObservableFlag
import orderscache.GetCachedOrders as CachedOrdersUseCase
import app.order.notifications.DeleteOrderUseCase
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.GetOrderHolder
import app.order.notifications.OrderUnsubscriber
import app.prefs.StationHandoutSurveyFlags
import app.rebook.RebookingUrl
import app.ticket.PastTripsHeaderUiModel
import app.ticket.TicketItemUiModelFactory
import app.ticket3.TicketGrouper
import app.update.ForceUpdateViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tickets.RebookingLinkFetcher

/**
 * Dependencies are internal so the job extension functions in this package can reach them.
 */
class TripsViewModel(
  internal val getMultipleOrders: GetOrderHolder,
  internal val getCachedOrders: CachedOrdersUseCase,
  internal val getTickets: TicketGrouper,
  internal val getRebookingUrl: RebookingLinkFetcher,
  internal val getOrder: FetchOrderUseCase,
  internal val deleteOrder: OrderUnsubscriber,
  internal val deleteTrip: DeleteOrderUseCase,
  private val analytics: ConsentRunner,
  internal val ticketItemUiModelFactory: TicketItemUiModelFactory,
  internal val pastTripsHeaderItemUiModel: PastTripsHeaderUiModel,
  val noTicketsUiModel: TicketListDependencies,
  val fabUiModel: ForceUpdateViewModel,
  getRemoteConfig: RemoteConfig2,
  internal val stationHandoutSurveyVisitedPreference: StationHandoutSurveyFlags,
  internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

  /**
   * Mixed list of the past-trips header and ticket item models, posted whole by loadTripItemsJob.
   */
  internal val tripItems: MutableLiveData<List<Any>> = MutableLiveData()
  val tripItemsLive: LiveData<List<Any>> = tripItems

  /**
   * Internal so job functions can post actions; the UI observes the read-only actions view.
   */
  internal val actionLive: MutableLiveData<ConsumableEvent<TicketListAction>> = MutableLiveData()
  val actions: LiveData<ConsumableEvent<TicketListAction>> = actionLive

  /** True while upcoming orders are being synced. */
  val isLoading: ObservableFlag = ObservableFlag(false)

  /** True while the trip list is being rebuilt. */
  val isRefreshingTrips: ObservableFlag = ObservableFlag(false)

  val isDeletingTicket: ObservableFlag = ObservableFlag(false)

  /**
   * Cleared at the end of fetchOrderJob for any response.
   */
  val isItemActive: ObservableFlag = ObservableFlag(false)

  /** True while a trip deletion is in progress. */
  val isDeletingOrder: ObservableFlag = ObservableFlag(false)

  /**
   * Built from the five busy flags above.
   */
  val actionBusy: DerivedCondition = DerivedCondition(this, arrayOf<Observable>(isLoading, isRefreshingTrips, isDeletingTicket, isItemActive, isDeletingOrder), 20)

  /** Tells the list that orders changed; the fragment refreshes the trips on it. */
  val ordersSource = OrdersSource()

  /** Posts the find-ticket requests of the list. */
  val findTicketDelegate = FindTicketDelegate()

  /**
   * Holds the latest loadAllTrips job so a new call cancels a sync still running; refreshTrips
   * launches are not tracked, so list rebuilds can overlap and each posts its own result.
   */
  private var refreshJob: Job? = null
  var hasPendingRefresh = false

  fun goToTicketDetails(orderUid: String, tripUid: String) {
    actionLive.postValue(ConsumableEvent(GoToTicketDetails(orderUid, tripUid)))
  }

  /**
   * Returns at once; navigation happens later, only if the link fetch yields a URL.
   */
  fun manageTrip(orderNumber: String) {
    viewModelScope.launch(ioDispatcher) { loadRebookingUrlJob(orderNumber) }
  }

  fun requestDeleteTicket(orderNumber: String, orderUid: String, tripUid: String) {
    actionLive.postValue(ConsumableEvent(ShowDeleteTicketConfirmation(orderNumber, orderUid, tripUid)))
  }

  fun goToBookAdditionalLuggage(rebookingUrl: RebookingUrl) {
    actionLive.postValue(ConsumableEvent(GoToManageTrip(rebookingUrl)))
  }

  fun deleteTicket(orderNumber: String, orderUid: String, tripUid: String) {
    // Set before launching so the busy state shows at once; deleteTicketJob clears it.
    isDeletingOrder.set(true)
    viewModelScope.launch(ioDispatcher) { deleteTicketJob(orderNumber, orderUid, tripUid) }
  }

  fun refreshTrips(forceRefresh: Boolean) {
    // Set on the caller's thread and cleared by loadTripItemsJob after it posts the list.
    isRefreshingTrips.set(true)
    viewModelScope.launch(ioDispatcher) { loadTripItemsJob(forceRefresh) }
  }

  fun loadAllTrips() {
    refreshJob?.cancel(null)
    refreshJob = viewModelScope.launch(ioDispatcher) { loadUpcomingTripsJob() }
  }
}
