package search.result

/** Outcome of loading a trip's details: [SuccessResult] or [ErrorResult]. */
sealed class Result
