package app.banner

/**
 * The horizontal alignment of a consent banner's content (app.layout2.DefaultAlignment is START;
 * AlignmentSwitchMap numbers the cases).
 */
enum class PaymentSettings {
    START,
    CENTER,
    END,
}
