package voucher

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import voucherbinding.FullVoucherInformationFieldBinding

/** A voucher detail row; [context] resolves its label. */
class VoucherInformationViewHolder(
    val binding: FullVoucherInformationFieldBinding,
    val context: Context,
) : RecyclerView.ViewHolder(binding.root)
