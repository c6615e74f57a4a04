/*
 * A frame layout that inflates a ProgressImageBinding layout into itself and styles it from XML,
 * with an optional background image and an optional tint for the progress bar's indeterminate
 * drawable. Each constructor calls inflateBinding, and the binding is unbound when the view is
 * detached from the window.
 */
package de.braberio.common.ui.view.progress

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.widgets2.ProgressImageBinding
import app.resource.ids.StyleableResourceIds

class ProgressView : FrameLayout {

    lateinit var binding: ProgressImageBinding


    constructor(context: Context) : super(context) {
        this.inflateBinding(context, null as AttributeSet?)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.inflateBinding(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.inflateBinding(context, attrs)
    }

    private fun setupBackgroundImage(backgroundImageRes: Int) {
        // A resource id of 0 means the attribute was absent, so the image is hidden rather than
        // left empty.
        if (backgroundImageRes != 0) {
            this.binding.imageView.visibility = View.VISIBLE
            this.binding.imageView.setImageResource(backgroundImageRes)
        } else {
            this.binding.imageView.visibility = View.GONE
        }
    }

    private fun setupProgressBar(progressBarColorRes: Int) {
        // Without a color attribute, the progress bar keeps its default drawable tint.
        if (progressBarColorRes != 0) {
            DrawableCompat.setTint(this.binding.vpProgressBar.getIndeterminateDrawable(), ContextCompat.getColor(getContext(), progressBarColorRes))
        }
    }

    /**
     * Each call inflates and attaches a new layout and replaces binding. With null attrs, as from
     * the one-argument constructor, no styling is applied and the image keeps whatever visibility
     * the inflated layout gives it.
     */
    fun inflateBinding(context: Context, attrs: AttributeSet?) {
        this.binding = ProgressImageBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val typedArray: TypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResourceIds.ProgressView, 0, 0)
            this.setupBackgroundImage(typedArray.getResourceId(StyleableResourceIds.ProgressView_backgroundImage, 0))
            this.setupProgressBar(typedArray.getResourceId(StyleableResourceIds.ProgressView_progressBarColor, 0))
            typedArray.recycle()
        }

    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.binding.unbind()
    }
}
