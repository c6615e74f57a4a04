package statehost

/** The owner of the observable layout value that app.core.misc.TaggedHolder (tag 14) holds. */
interface StateHost
