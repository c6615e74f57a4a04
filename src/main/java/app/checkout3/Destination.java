/*
 * Common abstract supertype with no members; EmptyDestination and GoToCountryPicker extend it.
 */
package app.checkout3;

public abstract class Destination {}
