// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.infrastructure.network

/** The visitor sent along with answers: a stable id and the attributes that changed since the last send. */
data class VisitorData(val visitorUuid: String, val userAttributes: Map<String, String>)
