package app.installment

/**
 * How the card form asks for the address, as the card component's parameters take it (from the
 * configured app.parcel3 policy, UiHelpers.toAnalyticsState): [DefaultPolicy] required,
 * [FallbackPolicy] optional, [ConfiguredPolicy] optional for the given card brands.
 */
abstract class AddressPolicyParams

/** The address is optional for cards of these [brands] and required for the others. */
data class ConfiguredPolicy(val brands: List<String?>) : AddressPolicyParams()
