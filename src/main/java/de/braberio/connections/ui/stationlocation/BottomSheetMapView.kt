/*
 * A map view that stops its parent from intercepting touches while a finger is down on it, so
 * drags pan the map instead of moving an enclosing container. It lets the parent intercept again
 * when the finger lifts.
 */
package de.braberio.connections.ui.stationlocation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

class BottomSheetMapView : MapView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        parent.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_UP -> {
        parent.requestDisallowInterceptTouchEvent(false)
      }
    }
    return super.onInterceptTouchEvent(event)
  }
}
