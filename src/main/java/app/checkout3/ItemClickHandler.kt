/*
 * Handles an adapter item click according to kind. Kind 0 switches an InvoiceViewModel's person
 * type. Kind 1 stores the clicked id as a CreditCardViewModel's installment. Any other kind passes
 * the option at the clicked position on to a CardView's delegate. The owner is cast to whatever
 * type the kind expects, so a mismatch throws ClassCastException.
 */
package app.checkout3

import android.view.View
import android.widget.AdapterView
import app.adyen.CreditCardViewModel
import app.layout3.DispatchLambda
import app.payment5.AddressType
import app.payment5.AddressTypeFactory
import app.resource.ids.StringResources
import com.adyen.checkout.card.internal.ui.view.CardView
import m4.t_2
import o4.l_2

class ItemClickHandler(private val kind: Int, private val owner: Any) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val viewModel = owner as InvoiceViewModel
                val addressTypeId = id.toInt()
                // Picking the current type again does nothing, so the tax number is kept.
                if (viewModel.addressType.id != addressTypeId) {
                    viewModel.personType.set(parent.getItemAtPosition(position) as String)
                    viewModel.personTypeDescription.set(viewModel.getStringFromResId.getFormattedString(StringResources.accessibility_person_type, viewModel.personType.get()))
                    viewModel.addressType = AddressTypeFactory.fromId(addressTypeId)
                    // Cleared on every type change, so a tax number typed for one type is not kept
                    // for another.
                    viewModel.taxNumber.set("")
                    // These two calls get the list position, not the item id, so each row must sit
                    // at the position equal to its AddressType id, or they throw.
                    viewModel.updateCompanyVisibility(position)
                    viewModel.showAddressHint(position)
                }
            }
            1 -> (owner as CreditCardViewModel).selectedInstallment.set(id.toInt())
            else -> {
                val cardView = owner as CardView
                val option = cardView.b?.c?.get(position) as l_2?
                if (option != null) {
                    val store = cardView.cardDelegate as t_2
                    store.E(DispatchLambda(18, option))
                }
            }
        }
    }
}
