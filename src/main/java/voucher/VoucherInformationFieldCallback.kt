package voucher

import androidx.recyclerview.widget.DiffUtil
import vouchermodel.VoucherInformationFieldItem

/** Rows are the same item when they show the same label; their contents match when equal. */
object VoucherInformationFieldCallback : DiffUtil.ItemCallback<VoucherInformationFieldItem>() {
    override fun areItemsTheSame(oldItem: VoucherInformationFieldItem, newItem: VoucherInformationFieldItem): Boolean =
        oldItem.label == newItem.label

    override fun areContentsTheSame(oldItem: VoucherInformationFieldItem, newItem: VoucherInformationFieldItem): Boolean =
        oldItem == newItem
}
