/*
 * Two RecyclerView ListAdapters live here. VoucherInformationAdapter shows label and value rows.
 * PaymentAdapter shows a mixed dropdown of header, payment-type and recent-payment rows.
 * PaymentAdapter picks the layout from each item's viewType and binds by view holder class, then
 * casts the item to the matching UiModel subclass. Each UiModel kind, its view type and its holder
 * class must therefore stay paired. Taps on payment rows are forwarded to the two constructor
 * callbacks.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkout.R
import app.country.ui.DiffCallback as ItemDiffCallback
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.payment.icons.PaymentMethodDrawableResourceResolver as PaymentIcons
import app.ui.binding3.PlaceholderHeaderBinding as ItemDropdownPaymentHeaderBinding
import app.ui.binding3.PaymentMethodItemBinding as ItemDropdownPaymentRecentBinding
import app.ui.binding3.PassengerNameBinding as ItemDropdownPaymentTypeBinding
import app.payment5.PaymentMethod2 as PaymentMethod
import app.payment5.SavedPaymentSummary as RecentPaymentInfo
import voucher.VoucherInformationFieldCallback
import voucher.VoucherInformationViewHolder
import voucherbinding.FullVoucherInformationFieldBinding
import vouchermodel.VoucherInformationFieldItem

/**
 * Rows are inflated with context, but each holder receives localizedContext, so labels are
 * resolved in that context's language.
 */
class VoucherInformationAdapter(
    private val context: Context,
    private val localizedContext: Context
): ListAdapter<VoucherInformationFieldItem, VoucherInformationViewHolder>(VoucherInformationFieldCallback) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherInformationViewHolder {
        return VoucherInformationViewHolder(
            binding = FullVoucherInformationFieldBinding.inflate(LayoutInflater.from(context), parent, false),
            context = localizedContext
        )
    }

    override fun onBindViewHolder(holder: VoucherInformationViewHolder, position: Int) {
        getItem(position).run {
            // The label is a string resource id and is looked up through holder.context, which is
            // localizedContext. The value text is shown as it is.
            holder.binding.textViewInformationLabel.text = holder.context.getString(this.label)
            holder.binding.textViewInformationValue.text = value
        }
    }

}

/**
 * onPaymentClick receives the saved payment info for a recent row and null for a plain type row.
 * onCancelPaymentClick only fires from a recent row's remove button.
 */
class PaymentAdapter(
    val onCancelPaymentClick: (RecentPaymentInfo) -> Unit,
    val onPaymentClick: (PaymentMethod, RecentPaymentInfo?) -> Unit
): ListAdapter<UiModel, RecyclerView.ViewHolder>(
    // The shared diff callback compares the payment rows (UiModel) under type 3.
    @Suppress("UNCHECKED_CAST")
    (ItemDiffCallback(3) as DiffUtil.ItemCallback<UiModel>)
) {

    /**
     * The view type comes from each item, so a new UiModel kind needs a branch in both
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // HEADER maps to SimpleViewHolder, TYPE to ItemViewHolder and RECENT to LazyViewHolder.
        // Any other view type throws.
        return when (viewType) {
            UiModelType.HEADER.view -> SimpleViewHolder(
                DataBindingUtil.inflate<ItemDropdownPaymentHeaderBinding>(
                    inflater,
                    R.layout.item_dropdown_payment_header,
                    parent,
                    false
                )
            )
            UiModelType.TYPE.view -> ItemViewHolder(
                DataBindingUtil.inflate<ItemDropdownPaymentTypeBinding>(
                    inflater,
                    R.layout.item_dropdown_payment_type,
                    parent,
                    false
                )
            )
            UiModelType.RECENT.view -> LazyViewHolder(
                DataBindingUtil.inflate<ItemDropdownPaymentRecentBinding>(
                    inflater,
                    R.layout.item_dropdown_payment_recent,
                    parent,
                    false
                )
            )
            else -> error("Unknown payment view type")
        }
    }

    /**
     * Dispatch goes by holder class, and the item is cast to the UiModel subclass paired with that
     * class. If an item's viewType and its class disagree, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SimpleViewHolder -> {
                val item = getItem(position) as HeaderUiModel
                // titleResId is resolved through the row's own context.
                holder.binding.headerText.setText(holder.binding.root.context.getString(item.titleResId))
            }
            is LazyViewHolder -> {
                val item = getItem(position) as RecentPaymentUiModel
                // The lambdas capture the item bound at this position. Listeners are set again on
                // every bind, so a recycled holder never keeps a previous row's item.
                val onRecentPaymentClick = { onPaymentClick(item.paymentMethod, item.recentPaymentInfo) }
                val onCancelClick = { info: RecentPaymentInfo -> onCancelPaymentClick(info) }
                val recentPaymentInfo = item.recentPaymentInfo
                val paymentMethod = item.paymentMethod
                val binding = holder.binding

                binding.root.setOnClickListener { onRecentPaymentClick() }
                binding.paymentTypeText.text = paymentMethod.title
                binding.paymentInfoText.text = recentPaymentInfo.shortVersion
                val iconRes = PaymentIcons.imageResourceFor(paymentMethod.type)
                val iconView = binding.paymentIcon
                // An iconRes of 0 means no icon for this type. The drawable is cleared so a
                // recycled view does not keep another row's icon.
                if (iconRes == 0) {
                    iconView.setImageDrawable(null)
                } else {
                    iconView.setImageDrawable(DrawableLoader.getDrawable(binding.root.context, iconRes))
                }
                binding.removeButton.setOnClickListener { onCancelClick(recentPaymentInfo) }
            }
            is ItemViewHolder -> {
                val item = getItem(position) as PaymentTypeUiModel
                // Passing null as the second argument tells onPaymentClick that no saved payment
                // was chosen.
                val onPaymentTypeClick = { onPaymentClick(item.paymentMethod, null) }
                val payment = item.paymentMethod
                val binding = holder.binding

                binding.root.setOnClickListener { onPaymentTypeClick() }
                val typeTextView = binding.nameText
                typeTextView.text = payment.title
                val iconRes = PaymentIcons.imageResourceFor(payment.type)
                // The icon goes in the left compound-drawable slot of the name text. The else
                // branch clears all four slots so a recycled view does not keep a stale icon.
                if (iconRes != 0) {
                    typeTextView.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableLoader.getDrawable(binding.root.context, iconRes),
                        null,
                        null,
                        null
                    )
                } else {
                    typeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
            else -> error("Unknown payment type ViewHolder")
        }
    }
}
