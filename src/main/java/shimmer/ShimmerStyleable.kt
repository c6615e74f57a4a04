package shimmer

/** The shimmer layout's styleable attributes, as the shimmer library (com.facebook.shimmer) declares them. */
typealias ShimmerStyleable = com.facebook.shimmer.R.styleable
