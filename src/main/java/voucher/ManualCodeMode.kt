package voucher

/** The voucher input's mode in which the user types a code by hand; a typed code is redeemed instead of submitting. */
object ManualCodeMode
