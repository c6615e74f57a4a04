package home

/**
 * Something the home screen is asked to do, e.g. [OpenInterviewParticipate].
 */
abstract class HomeEvent
