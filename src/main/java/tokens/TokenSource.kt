package tokens

/** The source of the tokens a declaration reference was read from (app.core.misc.TaggedHolder, tag 9). */
interface TokenSource
