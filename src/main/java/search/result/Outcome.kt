package search.result

/** Outcome of syncing a searched trip with the cart; [ErrorOutcome] carries a failure. */
abstract class Outcome
