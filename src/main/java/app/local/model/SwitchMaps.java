/*
 * Declares an abstract class with no members of its own.
 */
package app.local.model;

public abstract class SwitchMaps {
}
