/*
 * Callback contract for supplying a title and displaying a message string.
 */
package systeminfo;

public interface StatusListener {
    String getTitle();

    void showMessage(String message);
}
