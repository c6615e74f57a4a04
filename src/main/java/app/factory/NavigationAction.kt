package app.factory

/**
 * A navigation the checkout screens ask their host to perform, e.g. [GoToCountryPicker].
 */
abstract class NavigationAction
