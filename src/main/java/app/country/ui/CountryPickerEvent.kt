package app.country.ui

/**
 * An event of the country picker screen: EmptyState, ErrorState, FlagState, LoadingState,
 * PendingState and CountrySelectedEvent extend it, and PickerEventObserver handles them.
 */
abstract class CountryPickerEvent
