/*
 * Empty abstract base that ActiveState and IdleState extend.
 */
package app.listeners2;

public abstract class State {
}
