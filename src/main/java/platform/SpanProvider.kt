package platform

/** Makes the spans that replace emojis in a text. */
interface SpanProvider
