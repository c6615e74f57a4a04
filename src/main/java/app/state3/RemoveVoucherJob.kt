package app.state3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Removes [voucherCode] from the cart through [viewModel]; the voucher input's clear button
 * launches it on the view model's io dispatcher once the state is CancelledState.
 */
class RemoveVoucherJob(
    val viewModel: VoucherViewModel,
    val voucherCode: String,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeVoucher(voucherCode)
    }
}
