/*
 * Inflates the voucher detail row and keeps its label and value views, so a holder can fill both
 * without looking them up again. The constructor is private, so inflate is the only way to build
 * one.
 */
package voucherbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import checkout.R

/** The views of full_voucher_information_field: a label and its value. */
class FullVoucherInformationFieldBinding private constructor(
    val root: View,
    val textViewInformationLabel: TextView,
    val textViewInformationValue: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FullVoucherInformationFieldBinding {
            val root = inflater.inflate(R.layout.full_voucher_information_field, parent, attachToParent)
            // When attachToParent is true, inflate returns the parent, so the new row is taken as
            // the parent's last child; that case needs a non-null parent.
            val view = if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else root
            return FullVoucherInformationFieldBinding(
                view,
                view.findViewById(R.id.text_view_information_label),
                view.findViewById(R.id.text_view_information_value),
            )
        }
    }
}
