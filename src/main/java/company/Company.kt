package company

/** The company a seat map is shown for, as ticketdetails.ProviderFactory (case 11) is given it; no members are read yet. */
class Company
