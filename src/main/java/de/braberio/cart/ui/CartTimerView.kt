/*
 * A text view that runs at most one countdown at a time. setTtlInSecond cancels any running timer
 * before it starts a new CartCountdownTimer bound to this view, and detaching from the window
 * cancels and drops the timer so it does not keep running after the view is gone.
 */
package de.braberio.cart.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.cart4.CartCountdownTimer

class CartTimerView : AppCompatTextView {

    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun setTtlInSecond(ttlInSecond: Long) {
        countDownTimer?.cancel()
        countDownTimer = null
        // Zero or a negative value leaves no timer running; 90 seconds, for example, starts a
        // 90000 ms countdown.
        if (ttlInSecond <= 0) return

        // start() returns the same timer, so the stored reference is the running one that later
        // calls cancel.
        countDownTimer = CartCountdownTimer(this, ttlInSecond * 1000)
            .start()
    }
}
