/*
 * Callback that receives a single LocalDate through onResult.
 */
package app.listeners2;

import org.threeten.bp.LocalDate;

public interface ResultCallback {
    void onResult(LocalDate result);
}
