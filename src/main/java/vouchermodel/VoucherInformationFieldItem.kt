package vouchermodel

import androidx.annotation.StringRes

/** One row of a voucher's details: the label's string resource and the value shown beside it. */
data class VoucherInformationFieldItem(
    @StringRes val label: Int,
    val value: String,
)
