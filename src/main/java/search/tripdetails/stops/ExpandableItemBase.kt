package search.tripdetails.stops

/** A row of the trip details' stops list: a leg, a transfer, a date, a warning or a carrier group. */
sealed class ExpandableItemBase
