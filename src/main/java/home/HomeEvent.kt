package home

/**
 * Something the home screen is asked to do.
 */
abstract class HomeEvent
