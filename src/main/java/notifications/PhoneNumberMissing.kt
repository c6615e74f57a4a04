package notifications

/** The SMS notifications' error event: the user opted in without giving a valid phone number. */
object PhoneNumberMissing
