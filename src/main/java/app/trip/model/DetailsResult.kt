package app.trip.model

/** The outcome of loading a trip's station details: SuccessResult or ErrorResult. */
sealed class DetailsResult
