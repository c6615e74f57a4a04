package reflection

/** A reference to a named declaration, as app.core.misc.TaggedHolder (tag 9) holds it with its name. */
interface DeclarationReference
