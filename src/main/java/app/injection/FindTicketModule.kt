package app.injection

import android.app.Application
import android.util.Patterns
import app.mytickets.find.FindTicketViewModel
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.OrderFetcher
import app.order.notifications.OrderNotificationsHolder
import app.order.notifications.OrderNotificationsSetup
import app.order.notifications.OrderProcessor
import app.order.notifications.OrderStoreHolder
import app.order.notifications.OrderSyncer
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.OrderUpdatesProcessor
import app.order.notifications.PdfDownloader
import app.phone.validation.PhoneNumberPatternHolder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import theme.StringResolver

/**
 * The find-ticket screen's part of the object graph (FindTicketActivity, opened from the my tickets
 * tab): its view model, which looks an order up on the backend by its number and the buyer's email
 * or phone (or by a ticket link's order number and hash, or syncs a set of order uids), and stores
 * what it finds with the my tickets tab's orders, their PDFs and notifications.
 */
class FindTicketModule(private val application: Application, private val injector: AppInjector) {

    /** The my tickets tab's stores: the local orders, their notifications and alarms. */
    private val tabs get() = injector.tabs

    /** Stores a found order with its PDF and sets up its notifications (or removes an unavailable one). */
    private val orderProcessor: OrderProcessor by lazy {
        OrderProcessor(
            OrderNotificationsSetup(tabs.localOrderStore, OrderNotificationsHolder(tabs.orderNotificationsStore), injector.rti.tripAlarms),
            tabs.unsubscribeOrder,
            DownloadPdfUseCase(PdfDownloader(injector.webOrder.remoteOrderStore), OrderStoreHolder(tabs.localOrderStore)),
            tabs.tripAlarms,
        )
    }

    /** The find-ticket screen's view model; the contact is an email or a phone number (the platform's phone pattern). */
    fun findTicketViewModel(): FindTicketViewModel {
        val remoteOrderStore = injector.webOrder.remoteOrderStore
        return FindTicketViewModel(
            injector.analytics,
            StringResolver(application),
            PhoneNumberPatternHolder(PhoneNumberUtil.getInstance(), Patterns.PHONE),
            OrderFetcher(remoteOrderStore, orderProcessor),
            OrderSyncer(
                remoteOrderStore,
                tabs.localOrderStore,
                orderProcessor,
                OrderUpdatesProcessor(tabs.localOrderStore, OrderUpdateChecker(tabs.updatedTickets)),
            ),
            Dispatchers.IO,
        )
    }
}
