/*
 * A text view that animates between its laid-out height and the height its full text needs.
 * expandOnClick chooses the direction from expanded, resolves both heights and hands them to
 * animateHeight, which sets layoutParams.height on every frame.
 */
package de.braberio.connections.ui.stations

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.animation.AnimatorDispatcher
import app.stations.detail.HeightResetListener

class StationMessageTextView : AppCompatTextView {
  /**
   * Chooses between the expand and collapse branches in expandOnClick.
   */
  var expanded = false
  /**
   * While true, animateHeight ignores new requests, so clicks during a running animation are
   * dropped.
   */
  var animating = false
  var initialHeightCached = false
  var expandedHeightCached = false
  var initialHeight = 0
  var expandedHeight = 0
  val interpolator = AccelerateDecelerateInterpolator()

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Measures at the current width exactly and with unbounded height to get the height the whole
   * text needs. The result is cached so later calls skip measuring.
   */
  private fun resolveExpandedHeight(): Int {
    if (!expandedHeightCached) {
      val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
      val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
      measure(widthSpec, heightSpec)
      expandedHeight = measuredHeight
      expandedHeightCached = true
    }
    return expandedHeight
  }

  /**
   * Caches the height at the first call. expandOnClick first calls this before lifting maxLines,
   * so the cached value is the collapsed height.
   */
  private fun resolveInitialHeight(): Int {
    if (!initialHeightCached) {
      initialHeight = height
      initialHeightCached = true
    }
    return initialHeight
  }

  fun animateHeight(
    start: Int,
    end: Int,
    animatorListenerAdapter: AnimatorListenerAdapter
  ) {
    if (animating) {
      return
    }
    animating = true
    ValueAnimator.ofInt(start, end).apply {
      interpolator = this@StationMessageTextView.interpolator
      addUpdateListener { if (it is ValueAnimator) { layoutParams.height = it.animatedValue as Int; requestLayout() } }
      addListener(animatorListenerAdapter)
      this.start()
    }
  }

  fun expandOnClick() {
    if (!expanded) {
      val startHeight = resolveInitialHeight()
      // This comes after the initial height is read and before the expanded height is measured.
      // Swapping these steps would cache the full height as the initial one.
      maxLines = Int.MAX_VALUE
      val endHeight = resolveExpandedHeight()
      animateHeight(startHeight, endHeight, AnimatorDispatcher(15, this))
    } else {
      val endHeight = resolveInitialHeight()
      val startHeight = resolveExpandedHeight()
      animateHeight(startHeight, endHeight, HeightResetListener(this, endHeight))
    }
  }
}
