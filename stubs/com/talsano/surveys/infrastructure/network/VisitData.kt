// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network

/** Where an answer was given: the survey's language. */
class VisitData {
    var languageCode: String? = null
}
