/*
 * Shows text that, once it has non-blank info text, gets an icon on the configured side, becomes
 * clickable and holds a PopupWindow with that text and a close button. The icon side and drawable
 * come from XML attributes read once in the constructor. The infoText setter builds or removes the
 * icon, popup and click listener on every real change of value.
 */
package de.braberio.common.ui.view.popup

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import clicks.ClickAction
import com.google.android.material.textview.MaterialTextView
import app.resources4.DimenRes
import android.widget.PopupWindow
import app.util.mappers.ModelMappers
import app.resource.ids.IdResourceIds
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StyleableResourceIds

class BindableInfoTextView : MaterialTextView {

    enum class IconLocation {
        LEFT,
        RIGHT;
    }

    /**
     * Holds the popup built by the infoText setter; it is null whenever there is no non-blank info
     * text.
     */
    @JvmField
    var popupWindow: PopupWindow? = null
    @JvmField
    var iconLocation: de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation
    /**
     * The drawable resource from the icon attribute, or 0 if the attribute is unset; it goes on
     * the side given by iconLocation.
     */
    @JvmField
    val iconResId: Int
    var infoText: CharSequence? = null
        set(infoText) {
            // Assigning an equal value does nothing, so the popup is not rebuilt for unchanged
            // text. Null and blank text both take the clearing branch below.
            if (infoText != field) {
                field = infoText
                if ((infoText != null) && !infoText.isBlank()) {
                    val iconLocation = this.iconLocation
                    // Only one of the left and right slots gets iconResId and the other gets 0;
                    // for example, RIGHT yields (0, 0, iconResId, 0).
                    this.setCompoundDrawablesWithIntrinsicBounds(if (iconLocation == de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation.LEFT) this.iconResId else 0, 0, if (iconLocation == de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation.RIGHT) this.iconResId else 0, 0)
                    this.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(DimenRes.flix_spacer_4))
                    // A new popup is created on each change to non-blank text and replaces the
                    // previous one in popupWindow.
                    val infoPopupWindow = PopupWindow(getContext())
                    infoPopupWindow.setContentView(LayoutInflater.from(getContext()).inflate(LayoutResourceIds.view_info_popup_window, null))
                    (infoPopupWindow.getContentView().findViewById<View>(IdResourceIds.vipw_close_button) as ImageView).setOnClickListener(ClickAction(20, infoPopupWindow))
                    (infoPopupWindow.getContentView().findViewById<View>(IdResourceIds.vipw_text) as TextView).setText(infoText)
                    // A color value of 0 gives a fully transparent background, so only the
                    // inflated layout is visible. Making the popup focusable lets it take focus
                    // while it is shown.
                    infoPopupWindow.setBackgroundDrawable(ColorDrawable(0))
                    infoPopupWindow.setFocusable(true)
                    this.popupWindow = infoPopupWindow
                    this.setOnClickListener(ClickAction(19, this))
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    this.popupWindow = null
                    this.setOnClickListener(null)
                }
            }
        }



    constructor(context: Context) : this(context, null as AttributeSet?) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.iconLocation = de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation.LEFT
        val typedArray: TypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResourceIds.BindableInfoTextView, 0, 0)

        try {
            // Any nonzero integer for iconLocation means RIGHT; an absent attribute or 0 keeps
            // LEFT.
            if (typedArray.getInteger(StyleableResourceIds.BindableInfoTextView_iconLocation, 0) != 0) {
                this.iconLocation = de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation.RIGHT
            } else {
                this.iconLocation = de.braberio.common.ui.view.popup.BindableInfoTextView.IconLocation.LEFT
            }

            this.iconResId = typedArray.getResourceId(StyleableResourceIds.BindableInfoTextView_icon, 0)
        } finally {
            typedArray.recycle()
        }

        // The content description is computed once, from the text present at construction.
        this.setContentDescription(ModelMappers.replaceSubscriptDigits(this.getText()))
    }
}
