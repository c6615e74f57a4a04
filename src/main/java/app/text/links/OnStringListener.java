/*
 * Callback that receives a single String, passed as link, through onString.
 */
package app.text.links;

public interface OnStringListener {
    void onString(String link);
}
