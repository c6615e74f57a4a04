package records

/** A record that app.core.misc.TaggedHolder (tag 4) keeps under the key its [KeyResolver] gives. */
interface Record
