/*
 * Carries the link of a clicked call-to-action as one value.
 */
package announcement

data class CtaClick constructor(val url: String)
