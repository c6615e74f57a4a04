/*
 * Builds its two child views in code and fills them only through the data setter, which is the one
 * way the shown reference and QR code change.
 */
package de.braberio.orders.ui.checkin

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.window.ExpressCheckInUiModel

/**
 * The express check-in dialog's content: the order reference above the trip's QR code. Without a
 * code only the reference shows.
 */
class ExpressCheckInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val referenceView = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val qrCodeView = ImageView(context).apply { adjustViewBounds = true }

    var data: ExpressCheckInUiModel? = null
        set(value) {
            field = value
            referenceView.text = value?.orderReference
            qrCodeView.setImageBitmap(value?.qrCode)
            // A null model, or one without a code, clears the image and removes it from layout. A
            // null model also clears the reference.
            qrCodeView.visibility = if (value?.qrCode != null) View.VISIBLE else View.GONE
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Added in this order, so the reference sits above the code.
        addView(referenceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(qrCodeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
