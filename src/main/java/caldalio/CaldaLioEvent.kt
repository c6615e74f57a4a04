package caldalio

/** What the exploration screen is asked to do next (open a trip, show an error), from its subclasses. */
abstract class CaldaLioEvent
