/*
 * Pairs a from code with a to code, compared by value.
 */
package rules

data class CountryPassengerRuleCodes(val fromCode: String, val toCode: String)
