/*
 * Result for a link whose search criteria were built and passed validation.
 */
package app.deeplink

import app.searchcriteria.SearchCriteria

data class Resolved(val searchCriteria: SearchCriteria) : ResolutionResult()
