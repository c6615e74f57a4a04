package errors

/**
 * Why a screen's content could not be shown: the checkout's retryable error and its wrong-format
 * response (app.objects.RetryableError, DefaultObject), and the search results' error.
 */
abstract class ErrorState
