/*
 * Pairs a consent template id with its version as an equality-comparable value.
 */
package consent

data class BasicConsentTemplate(val templateId: String, val version: String)
