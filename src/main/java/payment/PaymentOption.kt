package payment

import app.payment5.PaymentMethod3

/**
 * A payment option as the newer payment-methods endpoint describes it: the title and description
 * shown for it, its surcharge, the cash and voucher choices it offers, its label and info links and
 * the passenger fields it requires. CommonUtils.toResultModel maps it to a [PaymentMethodDto].
 */
data class PaymentOption(
    val surchargeType: String?,
    val title: String,
    val description: String?,
    val showCashSelection: Boolean,
    val showVouchers: Boolean,
    val selectionLabelUrl: String?,
    val descriptionLines: List<String>,
    val infoItems: List<String>,
    val infoUrl: String?,
    val requiredFields: List<String>,
)

/** A payment method the picker offers: its type, payment service provider names and what it shows. */
data class PaymentMethodDto(
    val paymentMethod: PaymentMethod3,
    val pspTechnicalName: String,
    val pspSystemName: String,
    val surchargeType: String?,
    val title: String,
    val description: String?,
    val showCashSelection: Boolean,
    val showVouchers: Boolean,
    val selectionLabelUrl: String?,
    val descriptionLines: List<String>,
    val infoItems: List<String>,
    val infoUrl: String?,
    val requiredFields: List<String>,
)
