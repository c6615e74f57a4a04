package departure

import javax.inject.Provider
import tickets.TicketDeepLinkBuilder

/** What the departure notification is built from: the ticket deep link it opens. */
class SessionStore(val deepLinkBuilderProvider: Provider<TicketDeepLinkBuilder>)
