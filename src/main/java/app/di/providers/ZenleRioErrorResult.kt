package app.di.providers

import app.result.ApplicationResult

/** [finished] is whether the payment may be retried (server errors); [reason] is the error's code. */
data class ZenleRioErrorResult(val message: String, val finished: Boolean, val reason: String) : ApplicationResult()
