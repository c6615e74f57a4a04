/*
 * A constraint-layout view that inflates a dialog layout into itself and fills in its icon, texts
 * and two buttons from XML attributes. Every constructor goes through setup, which paints the
 * surface background, inflates the binding and attaches listeners that tag the primary button 0
 * and the secondary 1. Only after that does it read the styled attributes. Each attribute is a
 * resource id where 0 means absent, and an absent one hides its view with GONE instead of leaving
 * it empty.
 */
package de.braberio.cart.ui.expiration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.cart4.LayoutResources
import app.cart4.StyleableResources
import app.cart.databinding.UpdateDialogBinding
import androidx.core.content.ContextCompat
import app.core.DialogButtonListener
import app.resources4.ColorRes

class DialogView : ConstraintLayout {

    /**
     * Assigned in setup, which every constructor calls, so it is initialized before any of the
     * setup helpers use it.
     */
    private lateinit var binding: UpdateDialogBinding
    var styleConfig: Pair<Any, String>? = null

    /**
     * With no attributes, only the background, layout and listeners are applied, and every child
     * keeps the visibility the layout gives it.
     */
    constructor(context: Context) : super(context, null) {
        setup(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setup(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup(context, attrs)
    }

    private fun setup(context: Context, attrs: AttributeSet?) {
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.flix_surface))

        // attachToRoot is true, so the inflated layout becomes this view's children rather than
        // being returned detached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutResources.view_dialog, this, true)
        // The second argument tells the shared listener which button was clicked
        binding.primaryButton.setOnClickListener(DialogButtonListener(@Suppress("LeakingThis") this, 0))
        binding.secondaryButton.setOnClickListener(DialogButtonListener(@Suppress("LeakingThis") this, 1))

        if (attrs != null) {
            // defStyleAttr and defStyleRes are both 0 here, so the defStyle from the third
            // constructor does not take part in resolving these values.
            val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableResources.DialogView, 0, 0)
            setupImageView(typedArray.getResourceId(StyleableResources.DialogView_dvImage, 0))
            setupTitleView(typedArray.getResourceId(StyleableResources.DialogView_dvTitle, 0))
            setupMessageView(typedArray.getResourceId(StyleableResources.DialogView_dvMessage, 0))
            // Uses setText with a resource id, so the label is resolved from the string resource,
            // not from a literal.
            typedArray.getResourceId(StyleableResources.DialogView_dvPrimaryButton, 0).also {
                if (it != 0) {
                    binding.primaryButton.visibility = VISIBLE
                    binding.primaryButton.setText(it)
                } else {
                    binding.primaryButton.visibility = GONE
                }
            }
            typedArray.getResourceId(StyleableResources.DialogView_dvSecondaryButton, 0).also {
                if (it != 0) {
                    binding.secondaryButton.visibility = VISIBLE
                    binding.secondaryButton.setText(it)
                } else {
                    binding.secondaryButton.visibility = GONE
                }
            }
            // Must come after the last read; the typed array cannot be used once recycled.
            typedArray.recycle()
        }
    }

    private fun setupImageView(resourceId: Int) {
        if (resourceId != 0) {
            binding.icon.visibility = VISIBLE
            binding.icon.setImageResource(resourceId)
        } else {
            binding.icon.visibility = GONE
        }
    }

    private fun setupTitleView(resourceId: Int) {
        if (resourceId != 0) {
            binding.messageText.visibility = VISIBLE
            binding.messageText.setText(resourceId)
        } else {
            binding.messageText.visibility = GONE
        }
    }

    private fun setupMessageView(resourceId: Int) {
        // A 0 id becomes an empty string, which the overload below treats as blank and hides.
        val message = if (resourceId != 0) context.getString(resourceId) else ""
        setupMessageView(message)
    }

    private fun setupMessageView(message: String) {
        // isNotBlank also hides the view when the resolved string holds only whitespace.
        if (message.isNotBlank()) {
            binding.titleText.visibility = VISIBLE
            binding.titleText.text = message
        } else {
            binding.titleText.visibility = GONE
        }
    }
}
