package analytics

/**
 * The luggage events of a booked trip's details (the post-booking additional luggage entry). The
 * trip details' view model only holds one, unset, and calls none of its members.
 */
class LuggageAnalyticsEvents
