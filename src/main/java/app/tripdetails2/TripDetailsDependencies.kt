package app.tripdetails2

import app.text.DurationFormatter
import javax.inject.Provider

/**
 * Builds the ticket details' transfer rows: component hands out the duration formatter each row
 * formats its waiting time with.
 */
class TripDetailsDependencies(val component: Component) {

    class Component(val durationFormatterProvider: Provider<DurationFormatter>)
}
