/*
 * Declares an abstract class with no members of its own.
 */
package app.tripdetails;

public abstract class BaseDependencies {
}
