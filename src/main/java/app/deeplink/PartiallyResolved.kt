/*
 * Result for a link whose search criteria were built but failed validation.
 */
package app.deeplink

import app.searchcriteria.SearchCriteria

data class PartiallyResolved(val searchCriteria: SearchCriteria) : ResolutionResult()
