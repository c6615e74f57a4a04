/*
 * Single-method callback that is handed an int index; it can be written as a lambda.
 */
package app.ui.listener;

public interface IndexListener {
    void onIndexChanged(int index);
}
