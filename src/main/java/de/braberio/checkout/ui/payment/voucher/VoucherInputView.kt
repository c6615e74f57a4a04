/*
 * A constraint layout that inflates view_voucher_input into itself and forces the code field to
 * upper case. setUiModel binds a VoucherViewModel and ties changes of its voucherState to
 * onVoucherStatusChanged.
 */
package de.braberio.checkout.ui.payment.voucher

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.cart6.Layout2
import app.state3.VoucherViewModel
import app.ui.binding3.VoucherInputBinding
import app.state.JsonUtils2

class VoucherInputView: ConstraintLayout{

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    lateinit var binding: VoucherInputBinding

    /**
     * Every constructor calls this, so binding is set once the view exists. AllCaps turns typed or
     * pasted letters into capitals as they enter the field.
     */
    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, Layout2.view_voucher_input, this, true)
        binding.codeInput.filters = arrayOf(InputFilter.AllCaps())
    }

    fun setUiModel(uiModel: VoucherViewModel) {
        binding.setViewModel(uiModel)
        JsonUtils2.addCallback(uiModel.voucherState) {
            uiModel.onVoucherStatusChanged()
        }
    }
}
