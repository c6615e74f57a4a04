/*
 * Abstract class that declares no members, state or behavior.
 */
package app.ui.enummap;

public abstract class TripStatusMapping {
}
