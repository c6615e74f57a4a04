/*
 * A LinearLayout that inflates its contact info binding into itself at construction, binds a
 * ReservationContactViewModel through setUiModel and unbinds when detached. Showing the email
 * message also schedules a scroll of the nearest ScrollView ancestor.
 */
package de.braberio.checkout.ui.suggestion.contactinfo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.ScrollView
import app.booking2.FeatureFlags
import app.ui.binding3.PaymentSubmitBindingBase
import consent6.ReservationContactViewModel

class ContactInfoView: LinearLayout {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    lateinit var featureFlags: FeatureFlags

    val binding: PaymentSubmitBindingBase = PaymentSubmitBindingBase.inflate(LayoutInflater.from(context), this, true)

    private fun setEmailMessageVisible(visible: Boolean) {
        val emailMessageTextView = binding.vciEmailMessage
        var textVisibility = if (visible) View.VISIBLE else View.GONE
        // A blank message stays GONE even when visible is requested, but the delayed scroll below
        // still runs.
        if (visible && binding.vciEmailMessage.text.isBlank()) {
            textVisibility = View.GONE
        }

        emailMessageTextView.visibility = textVisibility

        if (visible) {
            val handler = Handler(Looper.getMainLooper())
            // A message just switched from GONE has no height until the next layout pass, so the
            // height is read 100 ms later instead of now.
            handler.postDelayed({ scrollEmailMessageIntoView() }, 100)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    fun setUiModel(contactInfoUiModel: ReservationContactViewModel) {
        binding.viewModel = contactInfoUiModel
    }

    // Scrolls the nearest ScrollView ancestor down by the email message's height.
    internal fun scrollEmailMessageIntoView() {
        var view: ViewParent? = this
        do {
            // The search starts from this view's parent and stops at the first ScrollView or at
            // the root, whose parent is null. If no ScrollView is found, nothing scrolls.
            view = view?.parent
        } while (view != null && view !is ScrollView)

        if (view != null) {
            val emailMessageBottom = binding.vciEmailMessage.height
            (view as ScrollView).smoothScrollBy(0, emailMessageBottom)
        }
    }
}
