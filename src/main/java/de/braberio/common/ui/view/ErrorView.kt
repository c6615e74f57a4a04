/*
 * A vertical, horizontally centered error panel that inflates an icon, two text views and an
 * action button into itself, then shows or hides each one based on the ErrorView styled
 * attributes. Every attribute defaults to resource id 0, which hides its view, so only the parts
 * declared in XML appear. The message line can later be replaced through setError, and button taps
 * go to a ClickAction built with this view.
 */
package de.braberio.common.ui.view

import app.bridge.BridgeHolder
import app.ui.widgets2.ButtonImageBinding
import app.resources4.DimenRes
import app.resource.ids.StyleableResourceIds
import clicks.ClickAction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class ErrorView : LinearLayout {
    lateinit var helper: BridgeHolder

    lateinit var binding: ButtonImageBinding

    constructor(context: Context) : super(context, null) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    /**
     * All three constructors call this. The binding must be assigned first because every setup
     * call below writes through it.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        // inflate view
        binding = ButtonImageBinding.inflate(LayoutInflater.from(context), this, true)

        // prepare root
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val marginTop = resources.getDimensionPixelOffset(DimenRes.flix_spacer_24)
        val marginBottom = resources.getDimensionPixelOffset(DimenRes.flix_spacer_8)
        val marginSide = resources.getDimensionPixelOffset(DimenRes.flix_spacer_32)
        // Both sides share one dimension, while top and bottom each read their own, all converted
        // to whole pixel offsets.
        setPadding(marginSide, marginTop, marginSide, marginBottom)

        // prepare styleables
        val styleables = context.theme.obtainStyledAttributes(attrs, StyleableResourceIds.ErrorView, 0, 0)
        setupImageView(styleables.getResourceId(StyleableResourceIds.ErrorView_image, 0))
        // The title attribute fills subtitleText and the message attribute fills titleText, so the
        // view names are crossed relative to the attributes.
        setupTitleView(styleables.getResourceId(StyleableResourceIds.ErrorView_title, 0))
        setupMessageView(styleables.getResourceId(StyleableResourceIds.ErrorView_message, 0))
        setupButtonView(styleables.getResourceId(StyleableResourceIds.ErrorView_button, 0))
        // Recycled only after all four ids are read, because a recycled TypedArray must not be
        // read again.
        styleables.recycle()

        // prepare button listener
        binding.actionButton.setOnClickListener(ClickAction(7, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    /**
     * Passing null or an empty string hides the message line instead of showing blank text.
     */
    fun setError(message: String?) {
        setupMessageView(message)
    }

    private fun setupImageView(imageResId: Int) {
        if (imageResId != 0) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(imageResId)
        } else {
            binding.iconView.visibility = View.GONE
        }
    }

    private fun setupTitleView(titleId: Int) {
        if (titleId != 0) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.setText(titleId)
        } else {
            binding.subtitleText.visibility = View.GONE
        }
    }

    /**
     * Null and empty text share one branch, so the message view never stays visible with nothing
     * in it.
     */
    private fun setupMessageView(message: String?) {
        if (message != null && message.isNotEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = message
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * A zero id maps to an empty string, which the String overload then treats as hidden.
     */
    private fun setupMessageView(messageId: Int) {
        val message: String = if (messageId != 0) {
            context.getString(messageId)
        } else {
            ""
        }

        // now set the text
        setupMessageView(message)
    }

    private fun setupButtonView(buttonResId: Int) {
        if (buttonResId != 0) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setText(buttonResId)
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }
}
