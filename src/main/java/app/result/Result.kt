package app.result

/**
 * What a network request gives back ([app.requests.ApiRequest.handleCall]): [Success] or [Error].
 */
sealed class Result : ApiFailure()
