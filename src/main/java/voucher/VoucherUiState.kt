package voucher

/** How the voucher input shows: expanded, or with the focus in the code or the e-mail field. */
sealed class VoucherUiState

object VoucherExpanded : VoucherUiState()

/** The code field has the focus; [code] is the code entered so far. */
data class VoucherCodeFocus(val code: String? = null) : VoucherUiState()

object VoucherEmailFocus : VoucherUiState()
