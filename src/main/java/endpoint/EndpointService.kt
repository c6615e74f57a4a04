package endpoint

/** The endpoint service ticketdetails.ProviderFactory (case 7) is given; no members are read yet. */
class EndpointService
