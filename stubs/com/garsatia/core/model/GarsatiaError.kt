// Stands in for com.garsatia.core.model.GarsatiaError of the Garsatia fraud-prevention SDK, which no
// registry serves; written from the project's callers (they read message only).
package com.garsatia.core.model

/** A failed Garsatia call; [message] may be null. */
class GarsatiaError(val message: String?)
