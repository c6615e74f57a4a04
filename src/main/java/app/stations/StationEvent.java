/*
 * Abstract base with no members; StationListUpdate extends it as one kind of event.
 */
package app.stations;

public abstract class StationEvent {
}
