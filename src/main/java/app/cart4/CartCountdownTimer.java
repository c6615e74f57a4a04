/*
 * Counts down and reports the time left in one of two modes, fixed by which constructor is used.
 * Mode 0 is built from a CartTimerView and ticks once a second, rewriting the view's text with the
 * minutes and seconds left. Mode 1 is built with a DispatchLambda and hands each tick's remaining
 * milliseconds to that lambda. target holds either the view or the lambda and is cast according to
 * mode, and onFinish does nothing in either mode.
 */
package app.cart4;

import android.os.CountDownTimer;

import text.HtmlKt;
import app.layout3.DispatchLambda;
import app.resource.ids.StringResources;

import de.braberio.cart.ui.CartTimerView;

public final class CartCountdownTimer extends CountDownTimer {

    public final int mode;

    public final Object target;

    public CartCountdownTimer(long timeToLiveInMillis, long countDownInterval, DispatchLambda dispatchLambda) {
        super(timeToLiveInMillis, countDownInterval);
        this.mode = 1;
        target = dispatchLambda;
    }

    private void resetState() {
    }

    private void releaseState() {

    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0: {
                long minutes = (millisUntilFinished / 60000);
                // For 125000 ms left, minutes is 2 and seconds is (125000 - 120000) / 1000 = 5.
                long seconds = (millisUntilFinished - minutes * 60000) / 1000;
                CartTimerView cartTimerView3 = (CartTimerView) target;
                CharSequence format = cartTimerView3.getContext().getString(StringResources.cart_timer_reservation, minutes, seconds);
                cartTimerView3.setText(HtmlKt.toHtml(format.toString()));
                break;
            }
            default: {
                Long valueOf = millisUntilFinished;
                ((DispatchLambda) target).invoke(valueOf);
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }

    public CartCountdownTimer(CartTimerView view, long millisInFuture) {
        super(millisInFuture, 1000);
        this.mode = 0;
        target = view;
    }
}
