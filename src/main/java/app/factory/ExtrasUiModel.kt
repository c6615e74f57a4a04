package app.factory

/**
 * The checkout's extras card: the luggage allowance, extra luggage, donation and SMS reservation
 * rows. The card is loading while its donation row is.
 */
class ExtrasUiModel(
    val allowanceUiModel: LuggageAllowanceViewModel,
    val luggageUiModel: ExtraLuggageState,
    val donationUiModel: DonationViewModel,
    val smsUiModel: SmsReservationViewModel,
) {
    val loadingState = donationUiModel.loadingState
}
