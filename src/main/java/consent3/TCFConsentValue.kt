/*
 * Pairs a nullable consent answer with a nullable legitimate-interest answer, where null means no
 * value.
 */
package consent3

internal data class TCFConsentValue(val consent: Boolean?, val legitimateInterest: Boolean?)
