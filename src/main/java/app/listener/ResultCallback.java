/*
 * A callback whose single method, onResult, receives a ProcessPaymentCoroutine.
 */
package app.listener;

import app.banner.ProcessPaymentCoroutine;

public interface ResultCallback {
    void onResult(ProcessPaymentCoroutine processPaymentCoroutine);
}
