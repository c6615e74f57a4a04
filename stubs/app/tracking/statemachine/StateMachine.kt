// Stands in for the Snowplow tracker's state machines (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers.
package app.tracking.statemachine

import app.tracking.event.ProcessedEvent
import app.tracking.events.TrackerEvent

/** A state of one state machine. */
interface MachineState

/**
 * A state machine of the tracker: the event keys it listens to for each of its steps, how an event
 * moves it from its previous state, and what it does before and after an event is tracked.
 */
interface StateMachine {
    fun transitionEventKeys(): List<String>
    fun entityEventKeys(): List<String>
    fun payloadEventKeys(): List<String>
    fun filterEventKeys(): List<String>
    fun beforeEventKeys(): List<String>

    /** The state after [event], from [previous] (null before the first event). */
    fun transition(event: TrackerEvent, previous: MachineState?): MachineState?

    /** False keeps the event from being tracked; null leaves the choice to the other machines. */
    fun filter(event: ProcessedEvent, state: MachineState?): Boolean?

    fun afterTrack(event: ProcessedEvent)
}

/**
 * One machine's state after one event: worked out from the previous entry the first time it is
 * asked for, then kept.
 */
class StateEntry(
    @JvmField val event: TrackerEvent,
    @JvmField val previous: StateEntry?,
    @JvmField val machine: StateMachine,
) {
    private var computed = false
    private var state: MachineState? = null

    @Synchronized
    fun currentState(): MachineState? {
        if (!computed) {
            state = machine.transition(event, previous?.currentState())
            computed = true
        }
        return state
    }
}
