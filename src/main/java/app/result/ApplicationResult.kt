package app.result

/**
 * What starting an MB WAY payment or submitting its Adyen action details gives:
 * app.di.providers.ZenleRioResponseResult or app.di.providers.ZenleRioErrorResult.
 */
abstract class ApplicationResult
