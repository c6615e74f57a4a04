/*
 * Declares an empty abstract base type with no fields or methods.
 */
package app.realtime.trip;

public abstract class RtiStatusMapping {

}
