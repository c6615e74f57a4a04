package layoutvalues

/** A layout value that app.core.misc.TaggedHolder (tag 14) holds as observable state for its host. */
interface LayoutValue
