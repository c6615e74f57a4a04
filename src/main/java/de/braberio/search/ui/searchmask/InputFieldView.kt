/*
 * Builds a labelled field from the view_input_field layout: a label, a text view that shows either
 * a chosen value or a placeholder, and an optional icon button. XML attributes set the label,
 * placeholder, icon visibility and the filled and empty accessibility description patterns; these
 * are read once in init. selectionText hides the placeholder by comparing the shown text with
 * selectionHintText, and setting it also refreshes the descriptions. Taps on the text and the icon
 * go through InputFieldClickListener, text changes report to onSelectionTextChangedListener, and
 * setHasText and showErrorState change the icon and background.
 */
package de.braberio.search.ui.searchmask

import app.resources.Drawables
import androidx.core.content.ContextCompat as ColorResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.resources3.DrawableResources
import app.resources3.StyleableResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.resources3.LayoutResources
import app.ui.binding2.ClearButtonBindingBase as ViewInputFieldBinding
import app.resources4.ColorRes
import search.navigation.InputFieldContentDescription
import search.navigation.InputFieldClickListener
import search.navigation.InputFieldHost
import search.navigation.OnSelectionTextChangedListener
import search.navigation.OnTextClearedListener

/**
 * Custom compound view showing a label, a selectable text with a hint and an optional icon.
 */
class InputFieldView : ConstraintLayout {
  lateinit var binding: ViewInputFieldBinding
  /**
   * Both description holders are set only in init when attrs is non-null; the selectionText setter
   * and updateContentDescriptions read them, so a view built without attributes must not reach
   * those calls.
   */
  lateinit var textContentDescription: InputFieldContentDescription
  lateinit var iconContentDescription: InputFieldContentDescription
  @JvmField var onTextIconClickedListener: InputFieldHost? = null
  @JvmField var onSelectedListener: OnTextClearedListener? = null
  @JvmField var onSelectionTextChangedListener: OnSelectionTextChangedListener? = null
  var selectionHintText: String = ""
  var selectionText: CharSequence
    get() {
      val selection = binding.hintView.text
      // Compared as strings: while the placeholder, say "Where to?", is shown the getter returns
      // "", and it also does if a caller sets that same string as the selection.
      if (selection.toString() == selectionHintText) {
        return ""
      } else {
        return selection
      }
    }
    set(selection) {
      binding.hintView.text = selection
      updateContentDescriptions(selection)
    }

  fun applyRippleBackground() {
    // Plain ripple, a different drawable resource from the error ripple set by showErrorState.
    val background: Drawable? = ContextCompat.getDrawable(context, Drawables.input_field_ripple)
    binding.hintView.background = background
  }

  constructor(context: Context) : super(context) {
    init(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context, attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
    : super(context, attrs, defStyle) {
    init(context, attrs)
  }

  fun init(context: Context, attrs: AttributeSet?) {
    val inflater = LayoutInflater.from(context)
    binding = DataBindingUtil.inflate(inflater, LayoutResources.view_input_field, this, true)
    if (attrs != null) {
      val typedArray = context.theme.obtainStyledAttributes(
          attrs,
          StyleableResources.InputFieldView,
          0,
          0
      )
      try {
        with(binding.hintView) {
          // hintText goes to the label view, not to hintView; selectionHintText is the placeholder
          // shown in hintView.
          typedArray.getString(StyleableResources.InputFieldView_hintText)?.let(binding.labelView::setText)
          typedArray.getString(StyleableResources.InputFieldView_selectionHintText)
              ?.let {
                setText(it)
                setTextColor(ColorResolver.getColor(context, ColorRes.flix_surface_dark))
                // Remembered so the selectionText getter can tell the placeholder from a real
                // value.
                selectionHintText = it
              }
          var hasCheckbox = typedArray.getBoolean(StyleableResources.InputFieldView_hasCheckbox, false)
          // Without the hasCheckbox attribute the icon button is hidden.
          binding.clearButton.isVisible = hasCheckbox
          val filledTextContentDescription = typedArray.getString(StyleableResources.InputFieldView_filledTextContentDescription)
          val emptyTextContentDescription = typedArray.getString(StyleableResources.InputFieldView_emptyTextContentDescription)
          textContentDescription = InputFieldContentDescription(filledTextContentDescription, emptyTextContentDescription)
          val filledIconContentDescription = typedArray.getString(StyleableResources.InputFieldView_filledIconContentDescription)
          val emptyIconContentDescription = typedArray.getString(StyleableResources.InputFieldView_emptyIconContentDescription)
          iconContentDescription = InputFieldContentDescription(filledIconContentDescription, emptyIconContentDescription)
          // This passes the current selection, which is "" while only the placeholder shows, so
          // the empty descriptions apply until something is selected.
          updateContentDescriptions(this@InputFieldView.selectionText)

        }
      } finally {
        // Recycled in finally so the TypedArray is released even if a lookup throws.
        typedArray.recycle()
      }
    }
    // A tap on the field selects it (mode 0: its onSelectedListener, e.g. the search mask's date
    // and passenger pickers); the icon beside it is the field's own action (mode 1).
    binding.hintView.setOnClickListener(InputFieldClickListener(this, 0))
    // Attached after the placeholder was set above, so that initial text does not fire it; later
    // changes do. "Berlin" reports true, "" or spaces false, and a placeholder set again would
    // report true because it is not blank.
    binding.hintView.doAfterTextChanged {
      onSelectionTextChangedListener?.onSelectionChanged(hasSelection = !it.isNullOrBlank())
    }
    binding.clearButton.setOnClickListener(InputFieldClickListener(this, 1))
  }

  /** A field given its text shows the icon that clears it again. */
  fun onTextFilled() {
    setHasText(true)
  }

  fun setHasText(hasText: Boolean) {
    // true shows the close icon, false the add icon; only the image changes, not the visibility
    // chosen by hasCheckbox.
    val iconResId = if (hasText) DrawableResources.ic_close_green else DrawableResources.ic_add
    binding.clearButton.setImageResource(iconResId)
  }

  fun setOnSelectedListener(listener: OnTextClearedListener) {
    onSelectedListener = listener
  }

  fun setOnSelectionTextChangedListener(listener: OnSelectionTextChangedListener) {
    onSelectionTextChangedListener = listener
  }

  fun setOnTextIconClickedListener(listener: InputFieldHost) {
    onTextIconClickedListener = listener
  }

  fun showErrorState() {
    binding.hintView.run {
      background = ContextCompat.getDrawable(context, DrawableResources.input_field_ripple_with_error)
      // Announces the description last set by updateContentDescriptions, so the announcement
      // matches the current filled or empty state.
      announceForAccessibility(contentDescription)
    }
  }

  /**
   * Uses the empty descriptions for blank text and the filled ones otherwise; a missing description is cleared.
   */
  fun updateContentDescriptions(selectionText: CharSequence) {
    // Whitespace-only text counts as empty. Each pattern is formatted with the text: a pattern
    // "From %s" and selection "Berlin" give "From Berlin".
    if (selectionText.isBlank()) {
      textContentDescription.empty?.let {
        binding.hintView.contentDescription = String.format(it, selectionText)
      } ?: run { binding.hintView.contentDescription = "" }
      iconContentDescription.empty?.let {
        binding.clearButton.contentDescription = String.format(it, selectionText)
      } ?: run { binding.clearButton.contentDescription = "" }
    } else {
      textContentDescription.filled?.let {
        binding.hintView.contentDescription = String.format(it, selectionText)
      } ?: run { binding.hintView.contentDescription = "" }
      iconContentDescription.filled?.let {
        binding.clearButton.contentDescription = String.format(it, selectionText)
      } ?: run { binding.clearButton.contentDescription = "" }
    }
  }
}
