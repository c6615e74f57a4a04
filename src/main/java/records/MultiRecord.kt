package records

import emoji.EmojiNode

/**
 * The emoji metadata of a font, as app.braberio.integration.IntegrationHub's emoji scan reads it:
 * a trie keyed by code point that starts at [root].
 */
class MultiRecord(@JvmField val root: EmojiNode = EmojiNode(null))
