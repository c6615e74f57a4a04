/*
 * Builds a row of two input fields and a switch button from the view_city_picker layout, inflated
 * into this view by every constructor. Taps on either field are forwarded to whichever from or to
 * listener is set at tap time, and a tap on the switch button rotates it, handing both current
 * texts to a CityPickerAnimationListener. fromText and toText read straight from the bound fields,
 * so they need the layout inflated first.
 */
package de.braberio.search.ui.searchmask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources3.AnimResources
import app.resources3.LayoutResources
import app.ui.binding2.InputFieldBindingBase as ViewCityPickerBinding
import androidx.databinding.DataBindingUtil
import search.navigation.CityPickerAnimationListener
import search.navigation.CityPickerHost
import search.navigation.OnCityFromClickedListener
import search.navigation.OnCityToClickedListener

/**
 * Custom compound view combining two input fields and a switch button
 */
class CityPickerView : ConstraintLayout {
  lateinit var binding: ViewCityPickerBinding
  @JvmField var onCityFromClickedListener: OnCityFromClickedListener? = null
  @JvmField var onCityToClickedListener: OnCityToClickedListener? = null
  internal var onReverseDirectionClickedListener: CityPickerHost? = null
  val fromText: CharSequence
    get() = binding.fromField.selectionText

  val toText: CharSequence
    get() = binding.toField.selectionText

  constructor(context: Context) : super(context) {
    initViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
    : super(context, attrs, defStyle) {
    initViews(context)
  }

  fun initViews(context: Context) {
    val inflater = LayoutInflater.from(context)
    binding = DataBindingUtil.inflate(inflater, LayoutResources.view_city_picker, this, true)
    // Listeners are looked up on each tap through ?., so taps before a listener is set do nothing.
    binding.fromField.setOnSelectedListener { onCityFromClickedListener?.onCityFromClicked() }
    binding.toField.setOnSelectedListener { onCityToClickedListener?.onCityToClicked() }
    binding.switchButton.setOnClickListener {
      runReverseAnimation()
    }
  }

  fun setOnCityFromClickedListener(listener: OnCityFromClickedListener) {
    onCityFromClickedListener = listener
  }

  fun setOnCityToClickedListener(listener: OnCityToClickedListener) {
    onCityToClickedListener = listener
  }

  fun setOnReverseDirectionClickedListener(listener: CityPickerHost) {
    onReverseDirectionClickedListener = listener
  }

  /**
   * Loaded on first use and then reused, so each reverse replaces the listener on this single
   * Animation instance.
   */
  private val animRotate: Animation by lazy {
    AnimationUtils.loadAnimation(context, AnimResources.anim_rotate)
  }

  fun runReverseAnimation() {
    val departureText = binding.fromField.selectionText
    val arrivalText = binding.toField.selectionText

    // Both texts are read before the animation starts and passed arrival first, departure second.
    animRotate.setAnimationListener(CityPickerAnimationListener(this, arrivalText, departureText))
    binding.switchButton.startAnimation(animRotate)
  }
  companion object {
    const val defaultValue: Int = 0
  }
}
