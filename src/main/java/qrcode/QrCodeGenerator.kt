package qrcode

import android.content.Context

/** What the QR code renderer draws with: the app's context, for the code's size. */
class QrCodeGenerator(val context: Context)
