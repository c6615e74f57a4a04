package filtering

/** A value offered to a filter (CommonUtils.accepts); the filter decides from the value itself. */
interface Candidate
