/*
 * Callback with one no-argument method, onAction, which the expandable text touch listener calls
 * on a touch-down.
 */
package app.text.links;

public interface OnActionListener {
    void onAction();
}
