package keyed

/**
 * Marks a holder that takes in values under keys (app.core.misc.TaggedHolder: cookies under their
 * storage keys, records under their resolver's keys, parameters under their names); it asks for no
 * member of its own.
 */
interface KeyedSink
