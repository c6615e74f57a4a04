/*
 * Empty abstract base with no members; subclasses supply every failure detail.
 */
package app.result;

public abstract class ApiFailure {
}
