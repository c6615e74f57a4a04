package app.postbooking

import analytics.events.TrackerInitializer

/**
 * Gives the trip details the address of the page where luggage is added after booking, with the
 * analytics tracker whose session the page continues.
 */
class PostBookingLuggageUrlProvider(val trackerInitializer: TrackerInitializer)
