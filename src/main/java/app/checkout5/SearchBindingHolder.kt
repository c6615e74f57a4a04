package app.checkout5

import android.content.Context
import app.payment.method.AddOrderUseCase

/** What a plugin of the tracking SDK is told while the SDK starts: before and after its core is set up. */
interface SearchBindingHolder {
    fun onSdkPreInit(context: Context)

    fun onSdkInit(sdkCore: AddOrderUseCase, context: Context)
}
