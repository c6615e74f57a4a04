/*
 * Three states of a load's progress, with no data attached to them.
 */
package app.progress;

public enum LoadState {
    NONE, IN_PROGRESS, COMPLETE
}
