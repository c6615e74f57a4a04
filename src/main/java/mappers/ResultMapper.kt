package mappers

import libraries.LibrariesProvider

/**
 * The about screen's library source as ticketdetails.ProviderFactory (case 10) builds it (kind 2); it
 * names no libraries of its own.
 */
class ResultMapper(val kind: Int) : LibrariesProvider({ emptyList() })
